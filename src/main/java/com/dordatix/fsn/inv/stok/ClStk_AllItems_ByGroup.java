/*
 * Lists the closing stock of the items in one group, chosen by the filter id passed to the
 * constructor, and opens item windows from table keys. Each load builds a SwingWorker. Its
 * background step fetches the stock rows into the shared stockList field. Its done step pushes
 * those rows into the inherited table, totals and headline. The worker is handed to a one-thread
 * scheduler, so the first load starts after a 500 ms delay and later loads start at once.
 */
package com.dordatix.fsn.inv.stok;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.xrpts.inv.stock.Closing_Stocks_OfItems;

import uiAction.win.WindowOpener;

public class ClStk_AllItems_ByGroup extends Closing_Stocks_OfItems {

	public ClStk_AllItems_ByGroup(long filterId) {
		super(filterId);
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterGroup(fId);
				category = new CategoryLoader().getById(fId).get();

				return null;
			}

			@Override
			protected void done() {
				setItemList(stockList);
				setTableItems();
				setTotalQnty();

				setHeadLine("CLOSING/CURRENT STOCK | " + category.getCategoryName());

				delay = 0;
			}
		};
		// A SwingWorker is a Runnable, so the scheduler calls its run after the delay. Shutdown
		// still lets this already scheduled task run, and the thread ends once the task finishes.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadZeroStock(int zero) {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterGroup(fId);

				return null;
			}

			@Override
			protected void done() {

				ArrayList<InvStock> stks = new ArrayList<>();

				for (InvStock stk : stockList) {

					// Only rows below the given value stay: with zero = 1, stock 0 and -3 are kept
					// and stock 2 is dropped.
					if (stk.getClosingStock() < zero) {
						stks.add(stk);
					}
				}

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
	public void loadByCat(long catId) {

	}

	@Override
	public void loadByGrp(long grpId) {
	}

	@Override
	public void print() {

	}

	@Override
	public void onMethodChange(int method) {

	}

	@Override
	public void onKeyEnter(long id) {

		// Enter opens the per-item stock window for the row's id, and Ctrl+Enter below opens the
		// inventory updater for the same id.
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

	long delay = 500;
	InvCategory category = new InvCategory();
	ArrayList<InvStock> stockList = new ArrayList<>();
}
