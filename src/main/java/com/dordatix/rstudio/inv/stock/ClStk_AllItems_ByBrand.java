/*
 * Shows closing stock for the items of one brand, whose id is given to the constructor and read
 * back through getFilterId. loadData fetches that brand's stock rows and its master record in the
 * background, then fills the table and quantity total and puts the brand name in the headline.
 * print reads the same record, so before a load finishes it uses the default SundryMaster. The
 * category, group, brand and method hooks are empty, so those controls have no effect here.
 */
package com.dordatix.rstudio.inv.stock;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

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

import uistyle.table.style.TableColumnCtrl;

@SuppressWarnings("serial")
public class ClStk_AllItems_ByBrand extends Closing_Stocks_OfItems {

	long delay = 500;
	ArrayList<InvStock> stockList = new ArrayList<>();
	/**
	 * Replaced by the loaded brand record; the headline and print read its name.
	 */
	SundryMaster sMaster = new SundryMaster();
	ArrayList<TableColumnCtrl> colCtl = new ArrayList<>();

	public ClStk_AllItems_ByBrand(long filterId) {
		super(filterId);
	}

    @Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {
				final long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterBrand(fId);
				sMaster = new SundryMasterLoader().getById(fId);
				return null;
			}

			@Override
			protected void done() {

				setItemList(stockList);
				setTableItems();
				setTotalQnty();

				// The headline changes only when the loaded record's id equals the filter id; any
				// other record leaves the inherited headline in place.
				if (sMaster.getId() == getFilterId()) {
					setHeadLine("CLOSING/CURRENT STOCK | " + sMaster.getMasterName());
				}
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
				stockList = new ClosingStockLoader().getClosingStock_FilterBrand(fId);
				return null;
			}

			@Override
			protected void done() {

				ArrayList<InvStock> stks = new ArrayList<>();
				for (InvStock stk : stockList) {
					// The comparison is strict. For example, with zero = 0, only negative stock
					// such as -2 is kept, while 0 and 5 are dropped.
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
        // Starts at once on the SwingWorker pool rather than through the delayed scheduler, and
        // the brand record is not reloaded.
        task.execute();
    }

	@Override
	public void print() {
		printRpt("CLOSING STOCK", "BRAND : " + sMaster.getMasterName(), "inv_closing_stock");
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
