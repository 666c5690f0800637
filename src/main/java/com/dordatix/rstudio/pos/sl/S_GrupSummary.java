package com.dordatix.rstudio.pos.sl;

import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemGroupSummary;

/**
 * Sold item totals per item group over the period; Enter opens the group's item summary.
 */
public class S_GrupSummary extends ItemGroupSummary {

	public S_GrupSummary() {
		super(VchGroups.SALE, GROUP, "SALE | ITEM GROUP SUMMARY", S_ItemSummary_ByGroup::new);
	}

}
