/*
 * Fixes VchList to PURCHASE_RETURN, so every query returns returns only; VchSave marks their lines
 * outward ("O").
 */
package px.dordatix.db.db.pos.purchaseR;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The purchase returns.
 */
public class PurchaseRList extends VchList {

	public PurchaseRList() {
		super(VchGroups.PURCHASE_RETURN);
	}

}
