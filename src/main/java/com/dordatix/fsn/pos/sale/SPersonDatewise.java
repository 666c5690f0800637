/*
 * Shows sales-person figures by date for a period, combining sale and sale-return rows into one
 * table. Both lists load one after the other in the background, then done() merges them on the
 * event thread and refreshes the table and totals. onEntrKey and onCtrlEntrKey open
 * Sales_Incentive or Entr_Sale2 for the given id.
 */
package com.dordatix.fsn.pos.sale;

import px.supermart.pos.entr.ui.Entr_Sale2;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesPerson;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.Sales_Incentive;
import px.xrpts.pos.sperson.SalesPerson_Datewise;

import uiAction.win.WindowOpener;

public class SPersonDatewise extends SalesPerson_Datewise {

    public void setHeadLine() {

    }

    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();

                // The same period is used for both queries, so sales and returns cover matching
                // dates.
                slist = new SalesPerson()
                        .salesPersonwiseDatewise(VchGroups.SALE, period);

                rlist = new SalesPerson()
                        .salesPersonwiseDatewise(VchGroups.SALE_RETURN, period);

                return null;
            }

            @Override
            protected void done() {

                // A fresh list on each load keeps rows from an earlier load from piling up; sale
                // rows come first, then returns.
                list = new ArrayList<>();

                for (InvVoucher mstr : slist) {
                    list.add(mstr);
                }

                for (InvVoucher mstr : rlist) {
                    list.add(mstr);
                }

                setItems(list);
                setTableItems();
                setTotal();
                // After the first load, later reloads skip the 800 ms wait.
                daley = 0;

            }
        };

        // The background part runs on this single scheduler thread; shutdown still lets the
        // pending task run.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(w, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    public void search(String sea) {

    }

    public void printReport() {
         print("DAILY INCENTIVE DETAIL", "sales_person_incentive");
    }

    public void onEntrKey(long id) {
        
        new WindowOpener(this).OpenDown(new
                Sales_Incentive(id));
    }

    public void onCtrlEntrKey(long id) {
         
        new WindowOpener(this).OpenDown(new Entr_Sale2(id));
    }

    ArrayList<InvVoucher> slist = new ArrayList<>();
    ArrayList<InvVoucher> rlist = new ArrayList<>();
    ArrayList<InvVoucher> list = new ArrayList<>();
    long daley = 800;

}
