package com.dordatix.rstudio.pos.sl;

import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemGroupSummary;

/**
 * Sold item totals per item brand over the period; Enter opens the brand's item summary.
 */
public class S_BrandSummary extends ItemGroupSummary {

	public S_BrandSummary() {
		super(VchGroups.SALE, BRAND, "SALE | ITEM BRAND SUMMARY", S_ItemSummary_ByBrand::new);
	}

}
