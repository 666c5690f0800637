/*
 * Lists closing stock summed per category. The full closing-stock list is read in the background
 * and passed to the inherited table, which builds rows and totals. Enter on a row opens the items
 * of that category.
 */
package com.dordatix.rstudio.inv.stock;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Closing_Stocks_OfCats;

import uiAction.win.WindowOpener;

@SuppressWarnings("serial")
public class ClStk_AllCats extends Closing_Stocks_OfCats {

	/**
	 * Initial load wait in milliseconds; it is zeroed once any load completes, so reloads skip the
	 * wait.
	 */
	long delay = 500;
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
		// The one-thread scheduler runs the worker itself after the delay, keeping the database
		// read off the event thread. shutdown() lets this pending task finish, and the thread then
		// exits.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
    }

	@Override
	public void print() {
		printRpt("CLOSING STOCK OF CATEGORIES", "CLOSING STOCK OF CATEGORIES", "inv_closing_stock_summary");
	}

	@Override
	public void onEnter(long _id) {
		// The row's category id becomes the filter of the item-level stock window.
		new WindowOpener(this).OpenDown(new ClStk_AllItems_ByCats(_id));
	}

}
