/*
 * Fixes VchList to STOCK_JOURNAL; VchSave keeps each journal line's own stock direction.
 */
package px.dordatix.db.db.pos.jrnl;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The stock journals.
 */
public class JournalList extends VchList {

	public JournalList() {
		super(VchGroups.STOCK_JOURNAL);
	}

}
