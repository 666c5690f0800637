package com.dordatix.rstudio.pos.pi;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.VchDatewise;

/**
 * Proforma invoices by date; Enter opens the proforma, Delete deletes it.
 */
public class PI_Datewise extends VchDatewise {

	public PI_Datewise() {
		super(VchGroups.PROFORMA, "PROFORMA", "pi-datewise", null, 36, 39);
	}

}
