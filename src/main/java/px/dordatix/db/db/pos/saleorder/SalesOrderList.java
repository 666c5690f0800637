/*
 * Fixes VchList to SALE_ORDER; VchSave gives these lines no stock direction ("").
 */
package px.dordatix.db.db.pos.saleorder;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The sale orders.
 */
public class SalesOrderList extends VchList {

	public SalesOrderList() {
		super(VchGroups.SALE_ORDER);
	}

}
