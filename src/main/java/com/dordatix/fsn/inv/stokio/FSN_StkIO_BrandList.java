/*
 * Shows stock in and out grouped by brand for the selected period. loadData builds a worker that
 * fetches the rows in the background and then fills the table on the event thread. The worker is
 * run through a one-shot scheduled executor, so the first load waits delay milliseconds. Enter on
 * a brand row opens that brand's item-level report.
 */
package com.dordatix.fsn.inv.stokio;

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
import px.xrpts.inv.stockio.StockIO_BrandList;

import uiAction.win.WindowOpener;

public class FSN_StkIO_BrandList extends StockIO_BrandList {

    @Override
    public void loadData() {
        SwingWorker<ArrayList<InvVoucher>, ArrayList<InvVoucher>> task = new SwingWorker<ArrayList<InvVoucher>, ArrayList<InvVoucher>>() {

            @Override
            protected ArrayList<InvVoucher> doInBackground() throws Exception {
                long[] perid = getPeriod();
                return new VchItemLoader().stockIoDatewiseByBrand(perid[0], perid[1]).getList();

            }

            @Override
            protected void done() {

                try {
                    // get rethrows any failure from doInBackground as ExecutionException; that
                    // failure is logged and the table is left unchanged.
                    ArrayList<InvVoucher> list = get();
                    setList(list);
                    setTableItems();
                    // After the first successful load, later reloads start without the 800 ms
                    // wait; while loads fail, the delay stays at 800.
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(FSN_StkIO_BrandList.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // Scheduling a SwingWorker calls its run method, so doInBackground runs on the scheduler
        // thread while done still runs on the event thread.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        // shutdown does not cancel the already scheduled task by default; it runs after its delay
        // and then lets the executor's thread end.
        scheduler.shutdown();

    }

    @Override
    public void print() {
        printReport("inv_stockio_brandlist");
    }

    @Override
    public void onEnter(long brandId) {
        // The selected brand's id is passed to the items-by-brand window.
        new WindowOpener(this).OpenDown(new FSN_StkIO_ItemsByBrand(brandId));
    }

    long delay = 800;
}
