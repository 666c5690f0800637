/*
 * Fixes VchList to QUOTATION; VchSave gives these lines no stock direction ("").
 */
package px.dordatix.db.db.pos.quot;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The quotations.
 */
public class QuotList extends VchList {

	public QuotList() {
		super(VchGroups.QUOTATION);
	}

}
