package px.dordatix.gst.ui.pos;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The tax of the purchase invoices of a period, per rate.
 */
public class GST_Purchase extends GST_Register {

	public GST_Purchase() {
		super(VchGroups.PURCHASE, "GST OF PURCHASE");
	}

}
