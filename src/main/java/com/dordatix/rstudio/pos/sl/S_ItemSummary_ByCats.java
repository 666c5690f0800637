/*
 * Shows sold-item totals for one category over the chosen period in the shared ItemSummary screen,
 * with onEnter opening the per-item detail report. loadData uses the id from getFilterId for both
 * the summary query and the category lookup, then adds the loaded entry's group name to the
 * headline.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemSummary;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class S_ItemSummary_ByCats extends ItemSummary {

	public S_ItemSummary_ByCats(long catId) {
		super(catId);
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
				long filterId = getFilterId();
				list = new VchItem_SummaryList().getItemSummaryByCategory(filterId, VchGroups.SALE, period);
				// Fetched in the same background step as the list, so done sees both; on failure,
				// done keeps the previous list and the initial new InvCategory.
				category = new CategoryLoader().getById(filterId).get();
				return null;
			}

			@Override
			protected void done() {
				setItemList(list);
				setTableItems();
				setTotals();
				// Replaces the plain title set by setHeadline with one naming the loaded entry,
				// read through getGroupName.
				setHeadlinE("SOLD ITEM SUMMARY | "+category.getGroupName());
			}
		};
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

	InvCategory category = new InvCategory();
	ArrayList<InvVoucher> list = new ArrayList<>();

}
