package px.accounts.v3ui.account.voucher.crnote;

import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The credit notes of the period; Enter reopens one.
 */
public class CrNote_ViewAll extends AcVoucherList {

	public CrNote_ViewAll() {
		super(VchGroups.CREDIT_NOTE, "CREDIT NOTES");
	}

}
