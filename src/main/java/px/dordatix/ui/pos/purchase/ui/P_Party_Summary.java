package px.dordatix.ui.pos.purchase.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.party.VchPartySummary;
import px.dordatix.ui.pos.reports.party.VchParty_Monthly;

/**
 * Purchase totals per supplier over the period; Enter opens the supplier's months.
 */
public class P_Party_Summary extends VchPartySummary {

	public P_Party_Summary() {
		super(VchGroups.PURCHASE, "PURCHASE | PARTY SUMMARY",
				id -> new VchParty_Monthly(id, VchGroups.PURCHASE, "PURCHASE"));
	}

}
