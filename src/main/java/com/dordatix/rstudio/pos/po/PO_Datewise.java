package com.dordatix.rstudio.pos.po;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.VchDatewise;

/**
 * Purchase orders by date; Enter opens the order, Delete deletes it.
 */
public class PO_Datewise extends VchDatewise {

	public PO_Datewise() {
		super(VchGroups.PURCHASE_ORDER, "PURCHASE ORDER", "po-datewise", null, 13, 14, 36, 39);
	}

}
