/*
 * Shows the inventory items of one category, the category being the filter id given to the
 * constructor. loadLatest delegates to loadAll. loadAll queries InvMinList on a background thread
 * and, back on the Swing event thread, passes the rows to setList and then setTableItems. Each row
 * action opens a separate window for the chosen item id.
 */
package com.dordatix.rstudio.inv.lists;

import com.dordatix.fsn.inv.stok.FSN_Stk_ByItemId;
import com.dordatix.rstudio.inv.stkio.Monthly_ItemIO;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.master.entr.Change_OpeningStock;
import px.dordatix.ui.inv.master.entr.Update_BatchDetail2;
import px.xrpts.inv.lists.ListOfAllItems;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class All_Items_ByCat extends ListOfAllItems {

	public All_Items_ByCat(long id) {
		super(id);
	}

	@Override
	public void setHeadLine() {

	}

	@Override
	public void loadLatest() {
		loadAll();
	}

	@Override
	public void loadAll() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InvMinList().byCategory(getFilterId());
				return null;
			}

			@Override
			protected void done() {
				setList(list);
				setTableItems();
				// Only the first load waits 800 ms; every reload after a finished load starts
				// immediately.
				delay = 0;
			}
		};
		// A SwingWorker is a Runnable, so this one-thread scheduler runs it after delay
		// milliseconds, and done() is still posted to the event thread. Calling shutdown()
		// straight away does not cancel the task, because a scheduled executor by default keeps
		// delayed tasks through shutdown.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadByCategory(long catId) {

	}

	@Override
	public void loadByGroup(long grpId) {

	}

	@Override
	public void loadSearch(String keyword) {

	}

	@Override
	public void openingStock(long itemId) {
		new WindowOpener(this).OpenDown(new Change_OpeningStock(itemId));
	}

	@Override
	public void changePrice(long itemId) {
		new WindowOpener(this).OpenDown(new Update_BatchDetail2(itemId, "", false));
	}

	@Override
	public void updateItem(long itemId) {
		new WindowOpener(this).OpenDown(new Inventory_Updater(itemId));
	}

	@Override
	public void newBatch(long itemId) {

	}

	@Override
	public void showStockDetail(long itemId) {
		new WindowOpener(this).OpenDown(new FSN_Stk_ByItemId(itemId));
	}

	@Override
	public void viewItemIO(long itemId) {
		new WindowOpener(this).OpenDown(new Monthly_ItemIO(itemId));
	}

	ArrayList<ViewInventory> list = new ArrayList();

	long delay = 800;

	@Override
	public void setColumns() {
		// Column indexes up to 13 must exist in this list, or get throws
		// IndexOutOfBoundsException.
		ArrayList<TableColumnCtrl> colCtl = getTColumns();
		colCtl.get(0).setIsAlwaysHidden(true); //id
		colCtl.get(4).setIsAlwaysHidden(true); // s rate
		colCtl.get(5).setIsAlwaysHidden(true);
		colCtl.get(6).setIsAlwaysHidden(true); // hsn code
		colCtl.get(9).setIsAlwaysHidden(true);
		colCtl.get(12).setIsAlwaysHidden(true);
		colCtl.get(13).setIsAlwaysHidden(true);
		setTColumns(colCtl);
	}

}
