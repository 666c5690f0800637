package com.dordatix.rstudio.pos.sl;

import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemGroupSummary;

/**
 * Sold item totals per item category over the period; Enter opens the category's item summary.
 */
public class S_CatSummary extends ItemGroupSummary {

	public S_CatSummary() {
		super(VchGroups.SALE, CATEGORY, "SALE | ITEM CATEGORY SUMMARY", S_ItemSummary_ByCats::new);
	}

}
