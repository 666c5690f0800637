/*
 * Fixes VchList to DEBIT_NOTE; VchSave marks these lines as outward ("O") stock.
 */
package px.dordatix.db.db.pos.drnote;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The debit notes (inventory).
 */
public class DrNoteList extends VchList {

	public DrNoteList() {
		super(VchGroups.DEBIT_NOTE);
	}

}
