/*
 * Opens the shared voucher entry screen for the GRN group; id 0 starts a new one.
 */
package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The goods-receipt-note entry screen.
 */
public class Entr_GRN extends VchEntry {

	public Entr_GRN() {
		this(0);
	}

	public Entr_GRN(long vchId) {
		super(VchGroups.GRN, vchId);
	}
}
