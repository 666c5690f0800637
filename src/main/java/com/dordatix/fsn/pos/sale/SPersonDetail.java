/*
 * Shows one sales person's vouchers for a period, using the id given to the constructor. loadData
 * reads the period and person in the background, then fills the table and totals on the event
 * thread. The first run waits 800 ms and later ones start at once.
 */
package com.dordatix.fsn.pos.sale;

import px.dordatix.ui.pos.entr.ui.SaleR;
import px.supermart.pos.entr.ui.Entr_Sale2;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesPerson;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.sperson.SalesPerson_Detail;

import uiAction.win.WindowOpener;

public class SPersonDetail extends SalesPerson_Detail {

    public SPersonDetail(long salesP) {
        super(salesP);
    }

    public void setHeadLine() {

    }

    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();
                // Read inside the worker, so each reload picks up the current period and person.
                long salesPId = getSalesPerson();

                list = new SalesPerson()
                        .salesPersonwiseDetail(salesPId, period);

                return null;
            }

            @Override
            protected void done() {

                setItems(list);
                setTableItems();
                setTotal();
                // Later reloads start without the initial delay.
                daley = 0;

            }
        };

        // Background work runs on this single scheduler thread; shutdown still allows the
        // scheduled task.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(w, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    public void search(String sea) {

    }

    public void printReport() {
        // The name comes from the first row, so printing needs at least one loaded row; an empty
        // list throws IndexOutOfBoundsException.
        print("INCENTIVE DETAIL",list.get(0).getSalesPName(), "sales_person_incentive_detail");
    }

    public void onEntrKey(long id) {
        
    }

    public void onCtrlEntrKey(long id) {
        // A sale opens its sale entry and a sale return its SaleR. Any other group opens nothing.
        if(getVchGrp() == VchGroups.SALE){
            new WindowOpener(this).OpenDown(new Entr_Sale2(id));
        }
        if(getVchGrp() == VchGroups.SALE_RETURN){
            new WindowOpener(this).OpenDown(new SaleR(id));
        }
    }

    ArrayList<InvVoucher> list = new ArrayList<>();
    long daley = 800;
}
