/*
 * Fixes VchList to PROFORMA; VchSave gives these lines no stock direction ("").
 */
package px.dordatix.db.db.pos.proforma;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The proforma invoices.
 */
public class ProformaList extends VchList {

	public ProformaList() {
		super(VchGroups.PROFORMA);
	}

}
