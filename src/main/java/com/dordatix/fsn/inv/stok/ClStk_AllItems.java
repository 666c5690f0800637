/*
 * Shows closing stock per item by fetching the full stock list in the background and passing it to
 * the inherited setItemList, setTableItems and setTotalQnty. The four loaders differ only in how
 * done() narrows the list: by stock threshold, by category or by group. loadData and loadZeroStock
 * wait the delay on a one-shot scheduler, while loadByCat and loadByGrp start at once through
 * execute(). Enter opens the per-item stock view and Ctrl+Enter opens the inventory editor for the
 * row's id.
 */
package com.dordatix.fsn.inv.stok;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.xrpts.inv.stock.Closing_Stocks_OfItems;

import uiAction.win.WindowOpener;

public class ClStk_AllItems extends Closing_Stocks_OfItems {

	public ClStk_AllItems() {
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {

				stockList = new ClosingStockLoader().getClosingStock();

				return null;
			}

			@Override
			protected void done() {
				setItemList(stockList);
				setTableItems();
				setTotalQnty();

				delay = 0;
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadZeroStock(int zero) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {

				stockList = new ClosingStockLoader().getClosingStock();

				return null;
			}

			@Override
			protected void done() {
				// Only rows whose closing stock is strictly below the argument are kept: with zero
				// = 1, rows at 0 and below stay; with zero = 0, only negative rows stay.
				ArrayList<InvStock> stks = new ArrayList<>();
				for(InvStock stk : stockList) {
					if(stk.getClosingStock() < zero) {
						stks.add(stk);
					}
				}
				// stockList is replaced by the filtered rows, so a later read of it sees only them
				// until the next load.
				stockList = new ArrayList<>(stks);
				setItemList(stockList);
				setTableItems();
				setTotalQnty();

				delay = 0;
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}	
	
	@Override
	public void print() {
	}

	@Override
	public void loadByCat(long catId) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {

				stockList = new ClosingStockLoader().getClosingStock();
				return null;
			}

			@Override
			protected void done() {
				setItemList(stockList);
				// The category filter is applied after the list is handed over and before the rows
				// and totals are built.
				filterCategory(catId);
				setTableItems();
				setTotalQnty();

				delay = 0;

			}
		};
		// This runs on the SwingWorker pool at once, with no scheduled delay.
		task.execute();
	}

	@Override
	public void loadByGrp(long grpId) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {

				stockList = new ClosingStockLoader().getClosingStock();
				return null;
			}

			@Override
			protected void done() {
				setItemList(stockList);
				filterGroup(grpId);				
				setTableItems();
				setTotalQnty();

				delay = 0;

			}
		};
		task.execute();
	}

	@Override
	public void onKeyEnter(long id) {
		new WindowOpener(this).OpenDown(new FSN_Stk_ByItemId(id));
	}

	@Override
	public void onKeyCtrlEnter(long id) {
		new WindowOpener(this).OpenDown(new Inventory_Updater(id));

	}

	@Override
	public void onKeyO(long id) {

	}

	@Override
	public void onKeyS(long id) {

	}

	/**
	 * The first scheduled load waits 500 ms; each completed load sets this to zero.
	 */
	long delay = 500;
	ArrayList<InvStock> stockList = new ArrayList<>();
}
