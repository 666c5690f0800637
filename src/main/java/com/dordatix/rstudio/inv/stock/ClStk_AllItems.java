/*
 * Shows closing stock per item. A full load, a below-threshold load and loads narrowed by
 * category, group or brand all refill the same inherited table. Each one reads every closing-stock
 * row in the background, then sets the list, builds rows and updates the quantity total on the
 * event thread. Enter opens the item's stock movements and Ctrl+Enter its editor.
 */
package com.dordatix.rstudio.inv.stock;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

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

import uistyle.table.style.TableColumnCtrl;

@SuppressWarnings("serial")
public class ClStk_AllItems extends Closing_Stocks_OfItems {

	/**
	 * Milliseconds before a scheduled load; every finished load sets it to 0.
	 */
	long delay = 500;
	ArrayList<InvStock> stockList = new ArrayList<>();
	ArrayList<TableColumnCtrl> colCtl = new ArrayList<>();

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
		// The scheduler thread calls the worker's run() directly after the delay, and done() is
		// posted to the event thread. shutdown() still lets the queued task run.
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

				// Keeps only rows whose closing stock is strictly below the argument. For example,
				// with zero = 1, stocks 0 and -3 stay and 1 is dropped. The filtered copy then
				// replaces stockList.
				ArrayList<InvStock> stks = new ArrayList<>();
				for (InvStock stk : stockList) {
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
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
    }

	@Override
	public void print() {
		printRpt("CLOSING STOCK", "", "inv_closing_stock");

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
				// The filter sits between setItemList and setTableItems, so the rows and total are
				// built after it has run.
				filterCategory(catId);
				setTableItems();
				setTotalQnty();
				delay = 0;
            }
        };
        // execute() starts the worker on the SwingWorker pool at once, without the delay.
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
	public void onBrandFilter(long brandId) {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {
				stockList = new ClosingStockLoader().getClosingStock();
				return null;
			}

			@Override
			protected void done() {

				setItemList(stockList);
				filterBrand(brandId);
				setTableItems();
				setTotalQnty();
				delay = 0;
            }
        };
        task.execute();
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
		// Reads the current column controls and applies them back, keeping them in colCtl.
		colCtl = getTColumns();
		setTColumns(colCtl);

	}

}
