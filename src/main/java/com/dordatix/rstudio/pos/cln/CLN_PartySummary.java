/*
 * Shows challan totals per party for the period in the inherited PartySummary view. loadData
 * fetches ChallanList.partySummary on a scheduler thread through a SwingWorker and fills the table
 * and total in done(). The first load waits 800 ms and later ones start at once. Enter on a row
 * opens CLN_Party_Monthly for that ledger.
 */
package com.dordatix.rstudio.pos.cln;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.challan.ChallanList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.cmn.PartySummary;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class CLN_PartySummary extends PartySummary {

    @Override
    public void setHeadLine() {
        setTitlE("CHALLAN | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                final long period[] = getPeriod();
                list = new ChallanList().partySummary(period[0], period[1]).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
                // After the first completed load, later reloads run without the 800 ms wait.
                delay = 0;
            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void printReport() {
       
    }

    @Override
    public void tblKeyENTER(long ledgerID) {
       
        new WindowOpener(this).OpenDown(new CLN_Party_Monthly(ledgerID));
        
    }

    @Override
    public void tblKeyL(long ledgerID) {
        
    }

    @Override
    public void tblKeyI(long ledgerID) {
        
    }

    @Override
    public void setColumns() {
        // No columns are hidden; the inherited list goes back under the key "cln-party-summary".
        ArrayList<TableColumnCtrl> cols = getTColumns();

        setTColumns("cln-party-summary", cols);

    }

    
    long delay = 800;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

}
