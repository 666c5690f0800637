/*
 * Shows one ledger's sale-return totals month by month. loadData starts a thread that asks SR_Sum
 * for that ledger's totals in each month from getMonths, writes them into the row of the same
 * index, and then loads the total. Enter opens SR_Partywise_InvList for that ledger and the
 * selected month string.
 */
package com.dordatix.rstudio.pos.sr;

import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;

import java.util.List;

import px.dordatix.db.db.pos.saleR.SR_Sum;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.reports.party.Party_Monthly;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class SR_Party_Monthly extends Party_Monthly {

    public SR_Party_Monthly(long ledgerId) {
        super(ledgerId);
    }

    @Override
    public void setHeadline() {
        setTitle("SALE RETURN | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        new Thread(() -> {
            loadSummary();
        }).start();
    }

    private void loadSummary() {

        List<FYMonths.FYDates> mList = getMonths();
        InvVoucherMaster master;

        // Row i holds month i of getMonths, and each month costs one SR_Sum query, for example
        // twelve for a twelve-month list.
        for (int i = 0; i < mList.size(); i++) {
            long first = mList.get(i).getDatFrom();
            long last = mList.get(i).getDatTo();
            master = new SR_Sum().getbyDate(getLedgerId(), first, last);
            updateTableRow(master, i);
        }

        // Runs only after the loop, so every month row is filled before the total is loaded.
        loadTotal();

    }

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());

        tKey.onENTER(() -> {
            String strMonth = getSelectedMonth();
            // The month goes on as the string from getSelectedMonth, together with the same ledger
            // id.
            new WindowOpener(this).OpenDown(new SR_Partywise_InvList(getLedgerId(), strMonth));
        });

        tKey.onI(() -> {
            String strMonth = getSelectedMonth();
            new Duration().getMonthDuration(strMonth);

        });

    }

}
