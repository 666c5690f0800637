package px.accounts.v3ui.account.voucher.contra;

import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The contras of the period; Enter reopens one.
 */
public class Contra_ViewAll extends AcVoucherList {

	public Contra_ViewAll() {
		super(VchGroups.CONTRA, "CONTRAS");
	}

}
