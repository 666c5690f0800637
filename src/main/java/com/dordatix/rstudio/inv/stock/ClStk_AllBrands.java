/*
 * Lists closing stock summed per brand. loadData reads all closing-stock rows off the Swing
 * thread, then fills the inherited table and its totals on the event thread. Enter on a row opens
 * the item-level stock list for that brand.
 */
package com.dordatix.rstudio.inv.stock;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Closing_Stocks_OfBrands;

import uiAction.win.WindowOpener;

@SuppressWarnings("serial")
public class ClStk_AllBrands extends Closing_Stocks_OfBrands {

	/**
	 * Wait in milliseconds before the first load runs; done() sets it to 0, so later loads start
	 * at once.
	 */
	long delay = 800;
	ArrayList<InvStock> stockList = new ArrayList<>();

	@Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {
				showProgress("PLEASE WAIT WHILE LOADING ITEMS.");
				stockList = new ClosingStockLoader().getClosingStock();
				return null;
			}

			@Override
			protected void done() {

				setItemList(stockList);
				setTableItems();
				setTotals();
				delay = 0;
            }
        };
		// The scheduler thread calls the worker's run() directly, so doInBackground runs on that
		// thread after the delay and done() is posted to the event thread. shutdown() still lets
		// the already queued task run.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
    }

	@Override
	public void print() {
		printRpt("CLOSING STOCK OF BRANDS", "CLOSING STOCK OF BRANDS", "inv_closing_stock_summary");

	}

	@Override
	public void onEnter(long _id) {
		new WindowOpener(this).OpenDown(new ClStk_AllItems_ByBrand(_id));

	}

}
