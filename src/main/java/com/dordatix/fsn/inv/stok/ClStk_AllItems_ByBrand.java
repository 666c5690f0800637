/*
 * Shows closing stock per item for the one brand whose id is passed to the constructor and read
 * back through getFilterId. loadData fetches the stock filtered by that id together with the
 * sundry master record for the same id, then draws the rows and totals and sets the headline from
 * the record's name. loadZeroStock fetches the same filtered list and keeps only rows below a
 * threshold. Enter opens the per-item stock view and Ctrl+Enter opens the inventory editor.
 */
package com.dordatix.fsn.inv.stok;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.xtra.SundryMaster;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.xrpts.inv.stock.Closing_Stocks_OfItems;

import uiAction.win.WindowOpener;

public class ClStk_AllItems_ByBrand extends Closing_Stocks_OfItems {

	public ClStk_AllItems_ByBrand(long filterId) {
		super(filterId);
	}

	@Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {

				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterBrand(fId);

				// The master record is fetched in the same background step so done() can name the
				// brand in the headline.
				sMaster = new SundryMasterLoader().getById(fId);
				return null;
			}

			@Override
			protected void done() {
				setItemList(stockList);
				setTableItems();
				setTotalQnty();
				// The headline changes only when the fetched record's id equals the filter id;
				// otherwise the existing headline stays.
				if (sMaster.getId() == getFilterId()) {
					setHeadLine("CLOSING/CURRENT STOCK | " + sMaster.getMasterName());
				}

				delay = 0;
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first load waits the 500 ms delay on a one-shot scheduler, and done() sets the delay
		// to zero for later loads.
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadZeroStock(int zero) {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {
				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterBrand(fId);

				return null;
			}

			@Override
			protected void done() {
				ArrayList<InvStock> stks = new ArrayList<>();
				for (InvStock stk : stockList) {
					// Only rows strictly below the threshold are kept; with zero = 0, only
					// negative stock remains.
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
		// Unlike loadData, this starts at once through execute(), with no delay.
		task.execute();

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
	 * Starts as a new record until loadData replaces it with the fetched one.
	 */
	SundryMaster sMaster = new SundryMaster();
	ArrayList<InvStock> stockList = new ArrayList<>();

}
