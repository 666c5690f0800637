/*
 * Fills a table of challan sums for one party ledger, with one row for each month that getMonths
 * returns, and adds a total. loadData starts a plain thread that asks CLN_Sum for each month's
 * range and writes the result into the matching row. Enter opens CLN_Partywise_InvList for the
 * selected month.
 */
package com.dordatix.rstudio.pos.cln;

import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;

import java.util.List;

import px.dordatix.db.db.pos.challan.CLN_Sum;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.reports.party.Party_Monthly;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class CLN_Party_Monthly extends Party_Monthly{ 

    public CLN_Party_Monthly(long partyId) {
        super(partyId);
                
    }



    @Override
    public void setHeadline() {
            setTitle("CHALLAN | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        // This thread is not the Swing event thread, so loadSummary and the row updates it makes
        // run off that thread.
        new Thread(() -> {
            loadSummary();
        }).start();
    }
    
    
    private void loadSummary(){
            List<FYMonths.FYDates> mList = getMonths();
        // Row index i matches the position of the month in mList, so row i always holds month i.
        for (int i = 0; i < mList.size(); i++) {
            long first = mList.get(i).getDatFrom();
            long last = mList.get(i).getDatTo();
            InvVoucherMaster master = new CLN_Sum().getbyDate(getLedgerId(), first, last);
            updateTableRow(master, i);
        }
        // The total is computed only after every month row has been written.
        loadTotal();
    }
    

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            String strMonth =getSelectedMonth();
            new WindowOpener(this).OpenDown(new CLN_Partywise_InvList(getLedgerId(), strMonth));
        });
        tKey.onI(() -> {
            String strMonth =getSelectedMonth();
            new Duration().getMonthDuration(strMonth);
        });
    }




   
    
    
}
