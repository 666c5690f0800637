package px.dordatix.db.db.pos.purchase;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The purchase vouchers.
 */
public class PurchaseList extends VchList {

	public PurchaseList() {
		super(VchGroups.PURCHASE);
	}

}
