/*
 * Lists closing stock summed per group. The background step loads every closing-stock row, and
 * done() hands the list to the inherited table before the rows and totals are built from it. Enter
 * drills down to the group's items.
 */
package com.dordatix.rstudio.inv.stock;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Closing_Stocks_OfGroup;

import uiAction.win.WindowOpener;

@SuppressWarnings("serial")
public class ClStk_AllGroups extends Closing_Stocks_OfGroup {

	/**
	 * Milliseconds before the first scheduled load; done() resets it to 0.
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

				// setItemList must come first, because the rows and totals are built from the list
				// it stores.
				setItemList(stockList);
				setTableItems();
				setTotals();
				delay = 0;
            }
        };
		// doInBackground runs on this scheduler's single thread after the delay, and done() runs
		// on the event thread. shutdown() does not cancel the queued task.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
    }

	@Override
	public void print() {
		printRpt("CLOSING STOCK OF GROUPS", "CLOSING STOCK OF GROUPS", "inv_closing_stock_summary");

	}

	@Override
	public void onEnter(long _id) {
		// Opens the item-level closing stock filtered by the selected group id.
		new WindowOpener(this).OpenDown(new ClStk_AllItems_ByGroup(_id));

	}

}
