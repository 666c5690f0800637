/*
 * Fixes VchList to GRN; VchSave marks goods-received lines as inward ("I") stock.
 */
package px.dordatix.db.db.pos.grn;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The goods received notes.
 */
public class GRNList extends VchList {

	public GRNList() {
		super(VchGroups.GRN);
	}

}
