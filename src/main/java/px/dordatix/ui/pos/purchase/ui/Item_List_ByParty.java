package px.dordatix.ui.pos.purchase.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.items.VchLines;
import px.dordatix.ui.pos.reports.party.VchPartySummary;

/**
 * Pick a supplier from the period's purchases; Enter opens the item lines purchased from it.
 */
public class Item_List_ByParty extends VchPartySummary {

	public Item_List_ByParty() {
		super(VchGroups.PURCHASE, "PURCHASE | ITEM BY PARTY DETAILS",
				id -> new VchLines(VchGroups.PURCHASE, id, "PURCHASED ITEMS", l -> true));
	}

}
