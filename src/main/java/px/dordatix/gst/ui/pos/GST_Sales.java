package px.dordatix.gst.ui.pos;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The tax of the sale invoices of a period, per rate.
 */
public class GST_Sales extends GST_Register {

	public GST_Sales() {
		super(VchGroups.SALE, "GST IN SALES");
	}

}
