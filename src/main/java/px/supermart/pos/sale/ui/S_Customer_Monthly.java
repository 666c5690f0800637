package px.supermart.pos.sale.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.party.VchParty_Monthly;

/**
 * One customer's sales month by month; Enter lists the month's sales.
 */
public class S_Customer_Monthly extends VchParty_Monthly {

	public S_Customer_Monthly(long customerId) {
		super(customerId, VchGroups.SALE, "SALE");
	}

}
