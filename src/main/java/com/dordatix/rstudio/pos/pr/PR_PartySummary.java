package com.dordatix.rstudio.pos.pr;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.party.VchPartySummary;
import px.dordatix.ui.pos.reports.party.VchParty_Monthly;

/**
 * Purchase-return totals per party over the period; Enter opens the party's months, then their
 * returns.
 */
public class PR_PartySummary extends VchPartySummary {

	public PR_PartySummary() {
		super(VchGroups.PURCHASE_RETURN, "PURCHASE RETURN | PARTY SUMMARY",
				id -> new VchParty_Monthly(id, VchGroups.PURCHASE_RETURN, "PURCHASE RETURN"));
	}

}
