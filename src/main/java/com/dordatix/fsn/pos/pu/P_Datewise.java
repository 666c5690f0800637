/*
 * Lists purchase vouchers for a date range or a search text, loading them off the event thread and
 * pushing the result into the inherited table and totals. Both loads write the shared list field
 * in the background and read it back in done().
 */
package com.dordatix.fsn.pos.pu;

import px.supermart.pos.entr.ui.RStudio_Entr_P;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.purchase.PurchaseList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.xrpts.pos.cmn.DatewiseP;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class P_Datewise extends DatewiseP {

    public void setHeadLine() {
        setTitlE("PURCHASE DATEWISE");
    }

    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                // period[0] and period[1] are the start and end passed to byDate.
                long[] period = getPeriod();

                list = new PurchaseList()
                        .byDate(period[0], period[1])
                        .get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
                // Only the first load waits 800 ms; clearing the delay makes later reloads start
                // at once.
                daley = 0;
            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The worker's doInBackground runs on this single scheduler thread and done() is posted to
        // the event dispatch thread; shutdown still lets the already scheduled task run.
        scheduler.schedule(w, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    public void search(String sea) {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                list = new PurchaseList()
                        .search(sea)
                        .get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
            }
        };

        // Searches start at once and leave daley unchanged.
        w.execute();
    }

    public void printReport() {
        print("PURCHASE REPORT", "pos_datewise", "pos_datewise.jasper");
    }

    public void setTblActions() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        // getId() is read when the key is pressed, so each window opens for the row selected at
        // that moment.
        tKey.onENTER(() -> new WindowOpener(this).OpenDown(new RStudio_Entr_P(getId())));
        tKey.onDELETE(() -> new WindowOpener(this).OpenDown(new Delete(getId())));
    }

    long daley = 800;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
}
