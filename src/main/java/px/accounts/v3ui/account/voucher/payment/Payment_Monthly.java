package px.accounts.v3ui.account.voucher.payment;

import px.accounts.v3.db.ledger.LedgerEntries;
import px.accounts.v3.models.LedgerEntry;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.acc.AcMonthly;

/**
 * The total of the payments of each month of the fiscal year.
 */
public class Payment_Monthly extends AcMonthly {

	public Payment_Monthly() {
		super("MONTHLY PAYMENT SUMMARY", "Payments");
	}

	@Override
	protected double[] figures(long from, long to) {
		return new double[] { new LedgerEntries().vouchers(VchGroups.PAYMENT, from, to).stream().mapToDouble(LedgerEntry::getDebit).sum() };
	}

}
