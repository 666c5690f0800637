package com.dordatix.rstudio.pos.p;

import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemGroupSummary;

/**
 * Purchased item totals per item group over the period; Enter opens the group's item summary.
 */
public class P_GrupSummary extends ItemGroupSummary {

	public P_GrupSummary() {
		super(VchGroups.PURCHASE, GROUP, "PURCHASE | ITEM GROUP SUMMARY", P_ItemSummary_ByGroup::new);
	}

}
