/*
 * Fixes VchList to CHALLAN; VchSave marks challan lines as outward ("O") stock.
 */
package px.dordatix.db.db.pos.challan;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The delivery challans.
 */
public class ChallanList extends VchList {

	public ChallanList() {
		super(VchGroups.CHALLAN);
	}

}
