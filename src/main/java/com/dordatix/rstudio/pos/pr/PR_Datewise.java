package com.dordatix.rstudio.pos.pr;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.VchDatewise;

/**
 * Purchase returns by date, with the original invoice number and date; Enter opens the return,
 * Delete deletes it.
 */
public class PR_Datewise extends VchDatewise {

	public PR_Datewise() {
		super(VchGroups.PURCHASE_RETURN, "PURCHASE RETURN", "pr-datewise", "ORG INV.", 13, 14, 36, 39);
	}

}
