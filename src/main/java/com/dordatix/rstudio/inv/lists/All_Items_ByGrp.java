/*
 * Lists the inventory items of one group, the group id coming from the constructor. loadData
 * queries InvMinList on a one-thread scheduler and passes the rows to setList on the event thread.
 * openItemIO opens the monthly in/out window for an item.
 */
package com.dordatix.rstudio.inv.lists;

import com.dordatix.rstudio.inv.stkio.Monthly_ItemIO;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.lists.All_Items_WithFilter;

import uiAction.win.WindowOpener;

public class All_Items_ByGrp extends All_Items_WithFilter {

	public All_Items_ByGrp(long groupId) {
		super(groupId);
	}

	@Override
	public void setHeadline() {
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InvMinList().byGroup(getId());
				return null;
			}

			@Override
			protected void done() {
				setList(list);
			}
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void search(String keyword) {
	}

	@Override
	public void openItemIO(long invId) {
		new WindowOpener(this).OpenDown(new Monthly_ItemIO(invId));
	}

	ArrayList<ViewInventory> list = new ArrayList();

	/**
	 * Nothing here resets delay, so every loadData call waits 800 ms before the query starts.
	 */
	long delay = 800;

}
