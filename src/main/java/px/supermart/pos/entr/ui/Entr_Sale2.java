/*
 * Sale voucher entry; the no-argument constructor delegates with voucher id 0 to VchEntry.
 */
package px.supermart.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.VchEntry;

/**
 * The sale entry screen (F2).
 */
public class Entr_Sale2 extends VchEntry {

	public Entr_Sale2() {
		this(0);
	}

	public Entr_Sale2(long vchId) {
		super(VchGroups.SALE, vchId);
	}
}
