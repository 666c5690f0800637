/*
 * Opens the shared voucher entry screen for the challan group; id 0 starts a new challan.
 */
package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The delivery-challan entry screen.
 */
public class Entr_Challan extends VchEntry {

	public Entr_Challan() {
		this(0);
	}

	public Entr_Challan(long vchId) {
		super(VchGroups.CHALLAN, vchId);
	}
}
