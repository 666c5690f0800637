/*
 * Lists item totals of purchase returns and drills into one item's return lines for the period
 * chosen on this screen.
 */
package com.dordatix.rstudio.pos.pr;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.items.Item_Summary;
import uiAction.win.WindowOpener;

/**
 * Item summary of purchase returns; Enter opens the item's return lines of the period.
 */
public class PR_ItemSummary extends Item_Summary {

	public PR_ItemSummary() {
		super(VchGroups.PURCHASE_RETURN, "PURCHASE RETURN");
	}

	@Override
	public void setHeadline() {
		getLHeadLine().setText("PURCHASE RETURN ITEM SUMMARY");
	}

	@Override
	public void setTableKeys() {
		keys().onENTER(() -> {
			// getDuration gives the chosen period as [from, to], which PR_ItemDetail takes as its
			// date range.
			long[] period = getDuration();
			new WindowOpener(this).OpenDown(new PR_ItemDetail(getItemId(), period[0], period[1]));
		});
	}

	@Override
	public void print() {
		// Prints with the sold-item summary layout under a returns title.
		printReport("RETURNED ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");
	}

}
