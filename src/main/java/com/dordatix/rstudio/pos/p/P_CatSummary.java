package com.dordatix.rstudio.pos.p;

import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemGroupSummary;

/**
 * Purchased item totals per item category over the period; Enter opens the category's item summary.
 */
public class P_CatSummary extends ItemGroupSummary {

	public P_CatSummary() {
		super(VchGroups.PURCHASE, CATEGORY, "PURCHASE | ITEM CATEGORY SUMMARY", P_ItemSummary_ByCats::new);
	}

}
