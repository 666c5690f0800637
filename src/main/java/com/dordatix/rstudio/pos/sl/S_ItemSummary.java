/*
 * Shows totals of sold items over the chosen period in the shared ItemSummary screen, loaded off
 * the Swing thread and then pushed into the table and totals. The query takes only the voucher
 * group and the period. onEnter opens the per-item detail report for the row's item id.
 */
package com.dordatix.rstudio.pos.sl;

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

public class S_ItemSummary extends ItemSummary {

	public S_ItemSummary() {
		 
	}

	@Override
	public void setHeadline() {
		setHeadlinE("SOLD ITEM SUMMARY");
	}

	@Override
	public void loadData() { 
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				getFilterId();

				// If this throws, done still runs and fills the table from the previous list,
				// which is empty on the first load.
				list = new VchItem_SummaryList().getItemSummary(VchGroups.SALE, period);
				return null;
			}

			@Override
			protected void done() {
				setItemList(list);
				setTableItems();
				setTotals();
			}
		};
		// Unlike the datewise reports there is no delay: the worker runs as soon as the single
		// thread starts, and shutdown lets it finish.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(worker);
		executor.shutdown();
	}

	@Override
	public void print() {
		printReport("SOLD ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");

	}

	@Override
	public void onEnter(long itemId) {
		new WindowOpener(this).OpenDown(new S_ItemDetail(itemId));
	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> colCtl = getTColumns();
		setTColumns("sale-item-summary", colCtl);
	}

	ArrayList<InvVoucher> list = new ArrayList<>();
 
}
