/*
 * Loads the sold-item summary for a period in a background worker and fills the inherited item
 * list, table and totals on the event thread. The first load waits 800 ms; done() then clears the
 * delay so later loads start at once.
 */
package com.dordatix.fsn.pos.sale;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.items.Fsn_ItemSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.Fsn_ItemSummary;

public class S_ItemSummary extends Fsn_ItemSummary {

    public void setHeadline() {
        setHeadlinE("SOLD ITEM SUMMARY");
    }

    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                
                long[] period = getPeriod();
                // Only VchGroups.SALE vouchers are summarised, over the period read when the
                // worker runs.
                _list = new Fsn_ItemSummaryList()
                        .getItemSummary(VchGroups.SALE, period);
                return null;
            }

            @Override
            protected void done() {

                setItemList(_list);
                setTableItems();
                setTotals();
                delay = 0;
                
            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // Background work runs on this single scheduler thread; shutdown still lets the scheduled
        // task run.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    public void print() {

        printReport("SOLD ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");
    }

    public void onEnter(long itemId) {
 
    }

    long delay = 800;
    ArrayList<InvVoucher> _list = new ArrayList<>();
}
