package px.dordatix.ui.pos.sale.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.items.PartyItemSummary;
import px.dordatix.ui.pos.reports.party.VchPartySummary;

/**
 * Pick a party from the period's sales; Enter opens the items sold to it.
 */
public class Sale_ItemsSoldToParty0 extends VchPartySummary {

	public Sale_ItemsSoldToParty0() {
		super(VchGroups.SALE, "SALE | SELECT PARTY", id -> new PartyItemSummary(VchGroups.SALE, id, "ITEMS SOLD TO PARTY"));
	}

}
