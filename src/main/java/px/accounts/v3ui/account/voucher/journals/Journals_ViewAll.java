package px.accounts.v3ui.account.voucher.journals;

import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The journals of the period; Enter reopens one.
 */
public class Journals_ViewAll extends AcVoucherList {

	public Journals_ViewAll() {
		super(VchGroups.JOURNAL, "JOURNALS");
	}

}
