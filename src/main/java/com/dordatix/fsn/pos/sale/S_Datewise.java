/*
 * Lists sale vouchers for a date range or a search text, loading them off the event thread and
 * pushing the result into the inherited table and totals. Both loads write the shared list field
 * in the background and read it back in done().
 */
package com.dordatix.fsn.pos.sale;

import px.supermart.pos.entr.ui.Entr_Sale2;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.xrpts.pos.cmn.DatewiseS;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class S_Datewise extends DatewiseS {

    public void setHeadLine() {
        setTitlE("SALE DATEWISE");
    }

    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                // period[0] and period[1] are the start and end passed to byDate.
                long[] period = getPeriod();

                list = new SalesList()
                        .byDate(period[0], period[1])
                        .get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
                // Only the first load waits 800 ms; later reloads start at once.
                daley = 0;
            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // doInBackground runs on this single scheduler thread and done() on the event dispatch
        // thread; shutdown still lets the scheduled task run.
        scheduler.schedule(w, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    public void search(String sea) {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new SalesList()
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
        // Uses the same report names as the purchase list and differs only in title.
        print("SALES REPORT", "pos_datewise", "pos_datewise.jasper");
    }

    public void setTblActions() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        // getId() is read when the key is pressed, so each window opens for the row selected then.
        tKey.onENTER(() -> new WindowOpener(this).OpenDown(new Entr_Sale2(getId())));
        tKey.onDELETE(() -> new WindowOpener(this).OpenDown(new Delete(getId())));
    }

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long daley = 800;
}
