package px.accounts.v3ui.account.voucher.drnote;

import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The debit notes of the period; Enter reopens one.
 */
public class DrNote_ViewAll extends AcVoucherList {

	public DrNote_ViewAll() {
		super(VchGroups.AC_DEBIT_NOTE, "DEBIT NOTES");
	}

}
