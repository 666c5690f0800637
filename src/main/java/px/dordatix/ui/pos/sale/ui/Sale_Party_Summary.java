package px.dordatix.ui.pos.sale.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.party.VchPartySummary;
import px.supermart.pos.sale.ui.S_Customer_Monthly;

/**
 * Sale totals per party over the period; Enter opens the party's months.
 */
public class Sale_Party_Summary extends VchPartySummary {

	public Sale_Party_Summary() {
		super(VchGroups.SALE, "SALE | PARTY SUMMARY", S_Customer_Monthly::new);
	}

}
