/*
 * Lists closing stock summed per HSN code. The stock rows are read in the background and given to
 * the inherited table with totals. Enter opens the items carrying the chosen code, and print does
 * nothing in this view.
 */
package com.dordatix.rstudio.inv.stock;

import com.dordatix.rstudio.inv.lists.All_Items_ByHSN;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Closing_Stocks_OfHsn;

import uiAction.win.WindowOpener;

@SuppressWarnings("serial")
public class ClStk_AllHsn extends Closing_Stocks_OfHsn {

	/**
	 * Delay before the first load; set to 0 when a load finishes.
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
		// The worker runs on the scheduler thread after the delay, and its done() step runs on the
		// event thread. The scheduler shuts down after this single task.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
    }

	@Override
	public void onEnter(String hsn) {
		new WindowOpener(this).OpenDown(new All_Items_ByHSN(hsn));
	}

	@Override
	public void print() {

	}

}
