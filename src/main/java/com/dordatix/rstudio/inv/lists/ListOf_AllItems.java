/*
 * Lists every inventory item and offers five ways to fill the list: all items, the latest items,
 * one category, one group or a keyword search, each backed by an InvMinList query. Every loader
 * follows one pattern: a SwingWorker on a fresh one-thread scheduler, postponed by delay. Its
 * done() runs on the event thread, zeroes delay and pushes the rows through setList and
 * setTableItems. All loaders share the list field, so a done() shows whichever query last stored
 * its rows.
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

public class ListOf_AllItems extends ListOfAllItems {

	@Override
	public void setHeadLine() {
	}

	@Override
	public void loadAll() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InvMinList().all();
				return null;
			}

			@Override
			protected void done() {
				// Resetting delay first means only the first load of this window waits 800 ms; any
				// loader called later starts immediately.
				delay = 0;
				setList(list);
				setTableItems();
			}
		};
		// A SwingWorker is a Runnable, so the scheduler can run it after delay milliseconds.
		// shutdown() right after does not drop the task, since a scheduled executor keeps delayed
		// tasks after shutdown by default, and its thread exits once the task ends.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadLatest() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InvMinList().latest();
				return null;
			}

			@Override
			protected void done() {
				delay = 0;
				setList(list);
				setTableItems();
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadByCategory(long catId) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				// catId is effectively final, so the anonymous worker can capture it.
				list = new InvMinList().byCategory(catId);
				return null;
			}

			@Override
			protected void done() {
				delay = 0;
				setList(list);
				setTableItems();
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadByGroup(long grpId) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InvMinList().byGroup(grpId);
				return null;
			}

			@Override
			protected void done() {
				delay = 0;
				setList(list);
				setTableItems();
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void loadSearch(String keyword) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				// done() does not call get(), so an exception thrown here stays inside the worker
				// and done() shows whatever list last held.
				list = new InvMinList().search(keyword);

				return null;
			}

			@Override
			protected void done() {
				delay = 0;
				setList(list);
				setTableItems();
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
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

	/**
	 * Starts at 800 and is set to 0 by the first done(), so it only ever holds these two values.
	 */
	long delay = 800;

	ArrayList<ViewInventory> list = new ArrayList();

	@Override
	public void setColumns() {
		// These are fixed positions; the list must have at least 14 entries or get throws.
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
