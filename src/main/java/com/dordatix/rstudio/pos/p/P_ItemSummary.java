/*
 * Summarises purchased items over the current period. loadData runs a SwingWorker on a
 * single-thread executor, which fetches the summary rows in the background and then fills the
 * table and totals on the Swing event thread. Enter on a row opens P_ItemDetail for that item id,
 * while printing and column settings reuse the sold item summary report and the sale-item-summary
 * key.
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemSummary;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class P_ItemSummary extends ItemSummary {

	public P_ItemSummary() {
	}

	@Override
	public void setHeadline() {
		setHeadlinE("PURCHASED ITEM SUMMARY");
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				// The whole period array is passed through.
				list = new VchItem_SummaryList().getItemSummary(VchGroups.PURCHASE, period);
				return null;
			}

			@Override
			protected void done() {
				setItemList(list);
				setTableItems();
				setTotals();
			}

		};
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// execute(worker) runs the worker's run() on the executor thread with no delay. shutdown()
		// afterwards still lets that queued task finish, and then the thread ends.
		executor.execute(worker);
		executor.shutdown();

	}

	@Override
	public void print() {
		printReport("PURCHASED ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");

	}

	@Override
	public void onEnter(long itemId) {
		new WindowOpener(this).OpenDown(new P_ItemDetail(itemId));

	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> colCtl = getTColumns();
		// Columns are saved back unchanged under the sale-item-summary key, which the other item
		// summary screens here also use.
		setTColumns("sale-item-summary", colCtl);
	}

	ArrayList<InvVoucher> list = new ArrayList<>();
}
