/*
 * Shows stock in and out grouped by category for the selected period, fetched on a background
 * worker and shown in the table. The worker runs through a single-thread scheduler after delay
 * milliseconds. delay starts at 800 and drops to 0 after the first successful load. Enter on a
 * category row opens the items of that category.
 */
package com.dordatix.fsn.inv.stokio;

import com.dordatix.rstudio.inv.stkio.StkIO_ItemsByCat;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.stockio.StockIO_CatList;

import uiAction.win.WindowOpener;

public class FSN_StkIO_CatList extends StockIO_CatList {

    @Override
    public void loadData() {
        SwingWorker<ArrayList<InvVoucher>, ArrayList<InvVoucher>> task = new SwingWorker<ArrayList<InvVoucher>, ArrayList<InvVoucher>>() {

            @Override
            protected ArrayList<InvVoucher> doInBackground() throws Exception {
                long[] perid = getPeriod();
                // The period's start and end are passed separately to the category query.
                return new VchItemLoader().StockIoDatewiseByCategory(perid[0], perid[1]).getList();

            }

            @Override
            protected void done() {

                try {
                    // A failed query shows up here as an ExecutionException; it is logged and the
                    // table keeps its previous contents.
                    ArrayList<InvVoucher> list = get();
                    setList(list);
                    setTableItems();
                    // Only a successful load removes the wait for later reloads.
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(FSN_StkIO_CatList.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // SwingWorker is a Runnable, so the scheduler calls run after the delay; done is still
        // posted to the event thread.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The task scheduled before shutdown still runs, and the executor's thread ends
        // afterwards.
        scheduler.shutdown();
    }

    @Override
    public void print() {

    }

    @Override
    public void onEnter(long cid) {
        // The category id from the selected row opens the items-by-category window.
        new WindowOpener(this).OpenDown(new StkIO_ItemsByCat(cid));
    }

    long delay = 800;

}
