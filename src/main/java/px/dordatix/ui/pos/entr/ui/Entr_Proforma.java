package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The proforma-invoice entry screen; it moves no stock.
 */
public class Entr_Proforma extends VchEntry {

	public Entr_Proforma() {
		this(0);
	}

	public Entr_Proforma(long vchId) {
		super(VchGroups.PROFORMA, vchId);
	}
}
