package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The debit-note entry screen, with item lines (invoice mode).
 */
public class DrNote extends VchEntry {

	public DrNote() {
		this(0);
	}

	public DrNote(long vchId) {
		super(VchGroups.DEBIT_NOTE, vchId);
	}
}
