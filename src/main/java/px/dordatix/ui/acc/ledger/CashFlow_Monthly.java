package px.dordatix.ui.acc.ledger;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerEntries;
import px.accounts.v3.models.LedgerEntry;
import px.dordatix.ui.acc.AcMonthly;

/**
 * The cash and bank money in and out of each month of the fiscal year, and the net flow.
 */
public class CashFlow_Monthly extends AcMonthly {

	public CashFlow_Monthly() {
		super("CASH FLOW", "Inflow", "Outflow", "Net Flow");
	}

	@Override
	protected double[] figures(long from, long to) {
		ArrayList<LedgerEntry> list = new LedgerEntries().cashFlow(from, to);
		double in = list.stream().mapToDouble(LedgerEntry::getDebit).sum();
		double out = list.stream().mapToDouble(LedgerEntry::getCredit).sum();
		return new double[] { in, out, in - out };
	}

}
