package com.dordatix.rstudio.pos.p;

import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemGroupSummary;

/**
 * Purchased item totals per item brand over the period; Enter opens the brand's item summary.
 */
public class P_BrandSummary extends ItemGroupSummary {

	public P_BrandSummary() {
		super(VchGroups.PURCHASE, BRAND, "PURCHASE | ITEM BRAND SUMMARY", P_ItemSummary_ByBrand::new);
	}

}
