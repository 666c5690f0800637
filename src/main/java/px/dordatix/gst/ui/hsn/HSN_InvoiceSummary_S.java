package px.dordatix.gst.ui.hsn;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Quantity, taxable value and tax of the period's sales per HSN code.
 */
public class HSN_InvoiceSummary_S extends HSN_InvoiceSummary {

	public HSN_InvoiceSummary_S() {
		super(VchGroups.SALE, "HSN SUMMARY IN SALES");
	}

}
