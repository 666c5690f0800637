package px.dordatix.ui.pos.purchase.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.items.PartyItemSummary;
import px.dordatix.ui.pos.reports.party.VchPartySummary;

/**
 * Pick a supplier from the period's purchases; Enter opens the items purchased from it.
 */
public class Item_Summary_ByParty extends VchPartySummary {

	public Item_Summary_ByParty() {
		super(VchGroups.PURCHASE, "PURCHASE | ITEM BY PARTY SUMMARY",
				id -> new PartyItemSummary(VchGroups.PURCHASE, id, "PURCHASED ITEM SUMMARY"));
	}

}
