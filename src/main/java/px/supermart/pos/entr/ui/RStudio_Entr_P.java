/*
 * Purchase voucher entry over VchEntry; the no-argument constructor passes voucher id 0 to the
 * other.
 */
package px.supermart.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.VchEntry;

/**
 * The purchase entry screen (F4).
 */
public class RStudio_Entr_P extends VchEntry {

	public RStudio_Entr_P() {
		this(0);
	}

	public RStudio_Entr_P(long vchId) {
		super(VchGroups.PURCHASE, vchId);
	}
}
