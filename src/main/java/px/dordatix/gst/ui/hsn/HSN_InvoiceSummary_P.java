package px.dordatix.gst.ui.hsn;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Quantity, taxable value and tax of the period's purchases per HSN code.
 */
public class HSN_InvoiceSummary_P extends HSN_InvoiceSummary {

	public HSN_InvoiceSummary_P() {
		super(VchGroups.PURCHASE, "HSN SUMMARY IN PURCHASE");
	}

}
