/*
 * Summarises sales-person figures for a period from separate sale and sale-return queries merged
 * into one table. Loading runs in a delayed background worker whose done() fills the table and
 * totals on the event thread. onEntrKey opens SPersonDetail for the given id, leading from summary
 * to detail.
 */
package com.dordatix.fsn.pos.sale;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesPerson;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.sperson.SalesPerson_Summary;

import uiAction.win.WindowOpener;

public class SPersonSummary extends SalesPerson_Summary {

    public void setHeadLine() {

    }

    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();

                slist = new SalesPerson()
                        .salesPersonSummary(VchGroups.SALE, period);

                rlist = new SalesPerson()
                        .salesPersonSummary(VchGroups.SALE_RETURN, period);

                return null;
            }

            @Override
            protected void done() {

                // Rebuilt on each load so sale rows, then return rows, replace earlier ones
                // instead of adding to them.
                list = new ArrayList<>();

                for (InvVoucher m : slist) {
                    list.add(m);
                }
                for (InvVoucher m : rlist) {
                    list.add(m);
                }

                setItems(list);
                setTableItems();
                setTotal();
                // Only the first load waits 800 ms.
                daley = 0;

            }
        };

        // Background work runs on this single scheduler thread; shutdown still lets the pending
        // task run.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(w, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    public void search(String sea) {

    }

    public void printReport() {
        print("SALES PERSON INCENTIVE SUMMARY", "sales_person_incentive_summary");
    }

    public void onEntrKey(long id) {
        new WindowOpener(this).OpenDown(new SPersonDetail(id));
    }

    public void onCtrlEntrKey(long id) {

    }

    ArrayList<InvVoucher> slist = new ArrayList<>();
    ArrayList<InvVoucher> rlist = new ArrayList<>();
    ArrayList<InvVoucher> list = new ArrayList<>();
    long daley = 800;
}
