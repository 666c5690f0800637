/*
 * Fixes VchList to PURCHASE_ORDER; VchSave gives these lines no stock direction ("").
 */
package px.dordatix.db.db.pos.po;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The purchase orders.
 */
public class POList extends VchList {

	public POList() {
		super(VchGroups.PURCHASE_ORDER);
	}

}
