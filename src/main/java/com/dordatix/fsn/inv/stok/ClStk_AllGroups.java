/*
 * Fetches closing stock for every item in the background and hands it to the inherited group
 * report, which builds its rows and totals. The first load waits 500 ms on a one-shot scheduler,
 * and done() then sets delay to zero so later reloads start at once. Pressing Enter on a group
 * opens the item stock view for that group id.
 */
package com.dordatix.fsn.inv.stok;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Closing_Stocks_OfGroup;

import uiAction.win.WindowOpener;

public class ClStk_AllGroups extends Closing_Stocks_OfGroup {

	public ClStk_AllGroups() {
	}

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
		// run() on the scheduler thread executes doInBackground there; shutdown still lets the
		// delayed task fire.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void onEnter(long _id) {
		new WindowOpener(this).OpenDown(new ClStk_AllItems_ByGroup(_id));
	}

	@Override
	public void print() {
	}

	long delay = 500;
	ArrayList<InvStock> stockList = new ArrayList<>();
}
