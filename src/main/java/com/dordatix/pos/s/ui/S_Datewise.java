/*
 * Sales listing for a chosen date period. loadData fetches the period's sales on a background
 * worker, then fills the items, table rows and total on the event thread. Table keys open the
 * selected sale in Entr_Sale2, or in a Delete window that is given this screen as its callback.
 * onDelete then reloads the list. The first load waits 800 ms, and each finished load sets the
 * delay to zero, so later reloads start at once.
 */
package com.dordatix.pos.s.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchObserver;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.cmn.DatewiseS;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class S_Datewise extends DatewiseS implements VchObserver.OnVchDelete {

    @Override
    public void setHeadLine() {
        setTitlE("SALE | DATEWISE");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();
                // This runs off the Swing thread; sList is read only in done(), which runs on the
                // event thread after this step returns.
                sList = new SalesList().byDate(period[0], period[1]).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(sList);
                setTableItems();
                setTotal();
                delay = 0;
            }

        };

        // The worker is scheduled on a one-shot executor. By default, shutdown still lets an
        // already scheduled delayed task run, and then ends the thread.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void search(String qry) {

    }

    @Override
    public void printReport() {
        print("SALES SUMMARY", "pos_datewise_sale", "pos_datewise_sale.jasper");
    }

    @Override
    public void setTblActions() {

        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            new WindowOpener(this).OpenDown(new Entr_Sale2(getId()));
        });

        tKey.onDELETE(() -> {
            // Passes this screen as the OnVchDelete target so that the list can be reloaded after
            // a deletion.
            new WindowOpener(this).OpenDown(new Delete(getId(), this));
        });

    }

    @Override
    public void onDelete() {
        System.out.println("Invoice deleted.");
        loadData();
    }    

    ArrayList<InvVoucherMaster> sList = new ArrayList<>();
    long delay = 800;
}
