package px.accounts.v3ui.account.voucher.receipts;

import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The receipts of the period; Enter reopens one.
 */
public class Receipt_ViewAll extends AcVoucherList {

	public Receipt_ViewAll() {
		super(VchGroups.RECEIPT, "RECEIPTS");
	}

}
