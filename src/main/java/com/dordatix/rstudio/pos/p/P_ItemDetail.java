/*
 * Lists purchase voucher lines for one inventory item over the current period, using the item
 * detail screen. loadData queries on a background thread and fills the table and item header on
 * the Swing event thread. loadTime counts completed loads so that only the first load is delayed.
 * The table Enter key opens the purchase entry window for the id returned by getMasterId().
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.supermart.pos.entr.ui.RStudio_Entr_P;
import px.xrpts.pos.items.Item_Detail;

import uiAction.win.WindowOpener;

public class P_ItemDetail extends Item_Detail {

	public P_ItemDetail(long inventoryId) {
		super(inventoryId);

	}

	@Override
	public void setHeadline() {
		setTitlE("PURCHASE | ");

	}

	@Override
	public void onTKeyEnter(long _id) {
		// The _id argument is not used here; the entry window is opened for getMasterId() instead.
		new WindowOpener(this).OpenDown(new RStudio_Entr_P(getMasterId()));
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				vchItems = new VchItemList().getItems(getItemId(), VchGroups.PURCHASE, period[0], period[1]);
				return null;
			}

			@Override
			protected void done() {
				setList(vchItems);
				setTableItem();
				setItem();
				// For example, the first call schedules with 800 ms, and once this raises loadTime
				// to 1 the next call schedules with 0 ms. Calls made before the first load
				// completes are also delayed.
				loadTime++;
			}
		};

		// Delay only the first load
		ScheduledExecutorService schedule = Executors.newSingleThreadScheduledExecutor();
		schedule.schedule(task, loadTime == 0 ? 800L : 0L, TimeUnit.MILLISECONDS);
		schedule.shutdown();

	}

	@Override
	public void printReport() {

	}

	int loadTime = 0;
	ArrayList<InvVoucher> vchItems = new ArrayList<>();

}
