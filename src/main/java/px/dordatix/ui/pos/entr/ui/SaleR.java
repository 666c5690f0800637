/*
 * Opens the shared entry screen for sale returns, with the sales-person choice; id 0 starts a new
 * one.
 */
package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The sale-return entry screen.
 */
public class SaleR extends VchEntry {

	public SaleR() {
		this(0);
	}

	public SaleR(long vchId) {
		super(VchGroups.SALE_RETURN, vchId);
	}
}
