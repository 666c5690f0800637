/*
 * Opens the shared entry screen for purchase returns, which use the purchase-side item layer; id 0
 * starts a new one.
 */
package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The purchase-return entry screen.
 */
public class PurchaseR extends VchEntry {

	public PurchaseR() {
		this(0);
	}

	public PurchaseR(long vchId) {
		super(VchGroups.PURCHASE_RETURN, vchId);
	}
}
