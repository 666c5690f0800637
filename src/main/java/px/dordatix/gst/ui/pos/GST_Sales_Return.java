package px.dordatix.gst.ui.pos;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The tax of the sale returns of a period, per rate.
 */
public class GST_Sales_Return extends GST_Register {

	public GST_Sales_Return() {
		super(VchGroups.SALE_RETURN, "GST OF SALES RETURN");
	}

}
