package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The purchase-order entry screen; orders move no stock.
 */
public class Entr_PO extends VchEntry {

	public Entr_PO() {
		this(0);
	}

	public Entr_PO(long vchId) {
		super(VchGroups.PURCHASE_ORDER, vchId);
	}
}
