package px.dordatix.ui.acc.groups;

import px.accounts.v3.db.ledger.LedgerGroupLoader;
import px.accounts.v3.models.LedgerGroup;
import px.dordatix.ui.acc.AcReport;

/**
 * The totals of each ledger group for the period: opening balance, debits, credits and closing
 * balance of its ledgers.
 */
public class LedgerGroup_Summary extends AcReport {

	public LedgerGroup_Summary() {
		super("GROUP SUMMARY", true, 2, 0, "Group", "Nature", "Opening", "Debit", "Credit", "Closing");
	}

	@Override
	protected void load() {
		long[] p = getPeriod();
		getModel().setRowCount(0);
		double debit = 0, credit = 0;
		for (LedgerGroup g : new LedgerGroupLoader().summary(p[0], p[1])) {
			debit += g.getDebit();
			credit += g.getCredit();
			getModel().addRow(new Object[] { g.getGroupName(), g.getNature(), drCr(g.getOpening()), amount(g.getDebit()),
					amount(g.getCredit()), drCr(g.getClosing()) });
		}
		setTotals("Debit " + amount(debit) + "    Credit " + amount(credit));
	}

}
