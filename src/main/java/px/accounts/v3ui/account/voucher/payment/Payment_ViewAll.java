package px.accounts.v3ui.account.voucher.payment;

import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The payments of the period; Enter reopens one.
 */
public class Payment_ViewAll extends AcVoucherList {

	public Payment_ViewAll() {
		super(VchGroups.PAYMENT, "PAYMENTS");
	}

}
