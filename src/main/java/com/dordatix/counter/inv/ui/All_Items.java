/*
 * Fills the inherited inventory table from InvMinList queries: all items, latest items, by
 * category, by group or by search text. Each load method builds a SwingWorker. Its background step
 * replaces the shared list field, and its done step passes that list to setList and setTableItems
 * and then sets daley to zero. The worker waits daley milliseconds on a new single-thread
 * scheduler, so loads started before any load has finished are delayed and later loads start at
 * once.
 */
package com.dordatix.counter.inv.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.lists.ListOfAllItems;

public class All_Items extends ListOfAllItems {

	public All_Items() {
		
	}

	@Override
	public void setHeadLine() {
		setTitlE("List Of All Item");
	}

	@Override
	public void loadAll() {

		// SwingWorker is a Runnable, so the scheduler thread runs doInBackground and done then
		// follows on the Swing event thread. If the query throws, done still runs, shows the
		// previous list and zeroes the delay anyway.
		SwingWorker<Void, Void> s = new SwingWorker<Void, Void>() {
			protected Void doInBackground() throws Exception {
				list = new InvMinList().all();
				return null;
			}

			protected void done() {
				setList(list);
				setTableItems();
				daley = 0L;
			}
		};
		// A fresh scheduler is made for each call. Calling shutdown straight after schedule still
		// lets the already scheduled task run under the default policy, and the thread ends once
		// that task is done.
		ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
		executorService.schedule(s, daley, TimeUnit.MILLISECONDS);
		executorService.shutdown();

	}

	@Override
	public void loadLatest() {

		SwingWorker<Void, Void> s = new SwingWorker<Void, Void>() {
			protected Void doInBackground() throws Exception {
				list = new InvMinList().latest();
				return null;
			}

			protected void done() {
				setList(list);
				setTableItems();
				daley = 0L;
			}
		};
		ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
		executorService.schedule(s, daley, TimeUnit.MILLISECONDS);
		executorService.shutdown();

	}

	@Override
	public void loadByCategory(long catId) {

		SwingWorker<Void, Void> s = new SwingWorker<Void, Void>() {
			protected Void doInBackground() throws Exception {
				// catId is captured by the anonymous worker, so it must stay effectively final.
				// The scheduling follows the same steps as loadAll.
				list = new InvMinList().byCategory(catId);
				return null;
			}

			protected void done() {
				setList(list);
				setTableItems();
				daley = 0L;
			}
		};
		ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
		executorService.schedule(s, daley, TimeUnit.MILLISECONDS);
		executorService.shutdown();

	}

	@Override
	public void loadByGroup(long grpId) {

		SwingWorker<Void, Void> s = new SwingWorker<Void, Void>() {
			protected Void doInBackground() throws Exception {
				list = new InvMinList().byGroup(grpId);
				return null;
			}

			protected void done() {
				setList(list);
				setTableItems();
				daley = 0L;
			}
		};
		ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
		executorService.schedule(s, daley, TimeUnit.MILLISECONDS);
		executorService.shutdown();

	}

	@Override
	public void loadSearch(String text) {

		SwingWorker<Void, Void> s = new SwingWorker<Void, Void>() {
			protected Void doInBackground() throws Exception {
				list = new InvMinList().search(text);
				return null;
			}

			protected void done() {
				setList(list);
				setTableItems();
				daley = 0L;
			}
		};
		ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
		executorService.schedule(s, daley, TimeUnit.MILLISECONDS);
		executorService.shutdown();

	}

	@Override
	public void setTableAction() {

	}

	@Override
	public void openingStock(long itemId) {

	}

	@Override
	public void changePrice(long itemId) {

	}

	@Override
	public void updateItem(long itemId) {

	}

	@Override
	public void newBatch(long itemId) {

	}

	// delay in ms before loading; dropped to zero after the first load
	long daley = 800;
	/**
	 * Written on the scheduler thread in doInBackground and read on the event thread in done. It
	 * starts empty, and each successful load replaces it instead of adding to it.
	 */
	ArrayList<ViewInventory> list = new ArrayList<>();

}
