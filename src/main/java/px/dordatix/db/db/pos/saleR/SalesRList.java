/*
 * Fixes VchList to SALE_RETURN; VchSave marks these lines as inward ("I") stock.
 */
package px.dordatix.db.db.pos.saleR;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The sale returns.
 */
public class SalesRList extends VchList {

	public SalesRList() {
		super(VchGroups.SALE_RETURN);
	}

}
