package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The quotation entry screen; it moves no stock.
 */
public class Entr_Quotation extends VchEntry {

	public Entr_Quotation() {
		this(0);
	}

	public Entr_Quotation(long vchId) {
		super(VchGroups.QUOTATION, vchId);
	}
}
