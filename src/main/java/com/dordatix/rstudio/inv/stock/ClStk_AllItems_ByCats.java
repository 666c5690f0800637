/*
 * Shows closing stock for the items of one category, whose id is passed to the constructor.
 * loadData fetches that category's stock rows and the category record in the background. It then
 * fills the table and quantity total and sets a headline built from the category name, which
 * print's subtitle also reads. loadZeroStock reloads the category's rows and keeps those under a
 * threshold, and the category, group, brand and method hooks are left empty.
 */
package com.dordatix.rstudio.inv.stock;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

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

import uistyle.table.style.TableColumnCtrl;

@SuppressWarnings("serial")
public class ClStk_AllItems_ByCats extends Closing_Stocks_OfItems {

	long delay = 500;
	/**
	 * Starts as a default InvCategory and is swapped for the loaded one, so print before a load
	 * finishes uses the default's name.
	 */
	InvCategory category = new InvCategory();
	ArrayList<InvStock> stockList = new ArrayList<>();
	ArrayList<TableColumnCtrl> colCtl = new ArrayList<>();

	public ClStk_AllItems_ByCats(long filterId) {
		super(filterId);
	}

    @Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {
				final long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterCats(fId);
				// The category is read after the stock rows in the same background step, so done()
				// sees both.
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
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
    }

	@Override
	public void loadZeroStock(int zero) {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {
				final long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterCats(fId);
				return null;
			}

			@Override
			protected void done() {

				ArrayList<InvStock> stks = new ArrayList<>();
				for (InvStock stk : stockList) {
					// Keeps stock strictly below the threshold. For example, with zero = 1, stocks
					// 0 and -4 stay while 1 and 7 are dropped. The filtered copy replaces
					// stockList before the table is rebuilt.
					if ((stk.getClosingStock() < zero)) {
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
		// This reload goes through the delayed scheduler, so it waits 500 ms only if no load has
		// finished yet; afterwards delay is 0.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
    }

	@Override
	public void print() {
		printRpt("CLOSING STOCK", "CATEGORY : " + category.getCategoryName(), "inv_closing_stock");
	}

	@Override
	public void loadByCat(long catId) {

	}

	@Override
	public void loadByGrp(long grpId) {

	}

	@Override
	public void onBrandFilter(long brandId) {

	}

	@Override
	public void onMethodChange(int method) {

	}

	@Override
	public void onKeyEnter(long id) {
		new WindowOpener(this).OpenDown(new StkIO_ByItemId(id));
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

	@Override
	public void setColumns() {
		colCtl = getTColumns();
		setTColumns(colCtl);

	}

}
