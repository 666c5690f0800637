/*
 * Sums sale returns per party for the current period. The totals are fetched by
 * SalesRList.partySummary on a worker thread and shown in the inherited table with a total. Enter
 * opens SR_Party_Monthly for the chosen party. The delay field makes loads wait 800 ms until one
 * has completed, and 0 after that.
 */
package com.dordatix.rstudio.pos.sr;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.saleR.SalesRList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.cmn.PartySummary;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class SR_PartySummary extends PartySummary {

    @Override
    public void setHeadLine() {
        setTitlE("SALE RETURN | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                // Index 0 is the period start and index 1 its end, passed in that order to
                // partySummary.
                long[] period = getPeriod();

                list = new SalesRList().partySummary(period[0], period[1]).get();

                return null;
            }

            @Override
            protected void done() {
                // done() runs on the event thread after doInBackground, so the list it passes on
                // is the one just fetched, or the old one if the query threw.
                setItems(list);
                setTableItems();
                setTotal();
                // Once a load completes, later loadData calls schedule with no wait. For example,
                // the first load waits 800 ms and a refresh waits 0.
                delay = 0;
            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // shutdown leaves the already-scheduled task to run, then lets the single thread end.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void printReport() {

    }

    @Override
    public void tblKeyENTER(long party) {
        new WindowOpener(this).OpenDown(new SR_Party_Monthly(party));
    }

    @Override
    public void tblKeyI(long party) {
    }

    @Override
    public void tblKeyL(long party) {
    }

    @Override
    public void setColumns() {

        // The inherited columns are passed back unchanged under the "sr-party-summary" key.
        ArrayList<TableColumnCtrl> cols = getTColumns();

        setTColumns("sr-party-summary", cols);

    }

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long delay = 800;
}
