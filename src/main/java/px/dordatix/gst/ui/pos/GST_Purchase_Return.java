package px.dordatix.gst.ui.pos;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The tax of the purchase returns of a period, per rate.
 */
public class GST_Purchase_Return extends GST_Register {

	public GST_Purchase_Return() {
		super(VchGroups.PURCHASE_RETURN, "GST OF PURCHASE RETURN");
	}

}
