package px.dordatix.ui.pos.dbook;

import px.accounts.v3ui.account.voucher.AcVoucherList;

/**
 * The day book: every voucher of the period that posts to the ledgers, with the count and total of
 * each type.
 */
public class DayBook_Statistics extends AcVoucherList {

	public DayBook_Statistics() {
		super(0, "DAY BOOK");
	}

}
