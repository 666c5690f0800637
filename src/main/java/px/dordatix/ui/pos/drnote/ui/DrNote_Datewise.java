package px.dordatix.ui.pos.drnote.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.VchDatewise;

/**
 * Debit notes (invoice mode) by date, with the original invoice number and date; Enter opens the
 * debit note, Delete deletes it.
 */
public class DrNote_Datewise extends VchDatewise {

	public DrNote_Datewise() {
		super(VchGroups.DEBIT_NOTE, "DEBIT NOTE", "drnote-datewise", "ORG INV.", 13, 14, 36, 39);
	}

}
