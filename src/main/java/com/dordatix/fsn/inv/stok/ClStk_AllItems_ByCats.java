/*
 * Shows closing stock per item for the one category whose id is passed to the constructor and read
 * back through getFilterId. loadData fetches the stock filtered by that id together with the
 * category record, then draws the rows and totals and puts the category name in the headline.
 * loadZeroStock fetches the same filtered list and keeps only rows below a threshold. Both loads
 * go through a one-shot scheduler using the shared delay. Enter opens the per-item stock view and
 * Ctrl+Enter opens the inventory editor.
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

public class ClStk_AllItems_ByCats extends Closing_Stocks_OfItems {

	public ClStk_AllItems_ByCats(long filterId) {
		super(filterId);
	}

	@Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {

				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterCats(fId);

				// The category is fetched in the same background step so done() can set the
				// headline without another database call.
				category = new CategoryLoader().getById(fId).get();
				return null;
			}

			@Override
			protected void done() {
				setItemList(stockList);
				setTableItems();
				setTotalQnty();
				// The headline is set without checking the category id, unlike the brand view.
				setHeadLine("CLOSING/CURRENT STOCK | " + category.getCategoryName());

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
				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterCats(fId);

				return null;
			}

			@Override
			protected void done() {
				ArrayList<InvStock> stks = new ArrayList<>();
				for (InvStock stk : stockList) {
					// Only rows strictly below the threshold are kept; with zero = 1, rows at 0
					// and negative rows remain.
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
		// This load also waits the delay, which is 500 ms until a load completes and zero after
		// that.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();

	}

	@Override
	public void onMethodChange(int method) {

	}

	@Override
	public void print() {
	}

	@Override
	public void loadByCat(long catId) {

	}

	@Override
	public void loadByGrp(long grpId) {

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

	long delay = 500;
	/**
	 * Holds a default category until loadData assigns the fetched one.
	 */
	InvCategory category = new InvCategory();
	ArrayList<InvStock> stockList = new ArrayList<>();

}
