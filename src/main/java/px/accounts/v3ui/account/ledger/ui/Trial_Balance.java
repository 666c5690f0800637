package px.accounts.v3ui.account.ledger.ui;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.dordatix.ui.acc.AcReport;

/**
 * The trial balance at the end of the period: each ledger's balance on its side, and the two
 * totals. Opening balances that do not balance show as their difference. Enter opens the ledger's
 * statement.
 */
public class Trial_Balance extends AcReport {

	private static final int COL_ID = 4;

	public Trial_Balance() {
		super("TRIAL BALANCE", true, 2, 1, "Ledger", "Group", "Debit", "Credit", "Id");
	}

	@Override
	protected void setKeys() {
		keys().onENTER(() -> {
			if (getLong(COL_ID) != 0)
				openStatement(this, getLong(COL_ID));
		});
	}

	@Override
	protected void load() {
		long[] p = getPeriod();
		getModel().setRowCount(0);
		double debit = 0, credit = 0;
		for (Ledgers l : new LedgerLoader().balances(p[0], p[1])) {
			double b = l.getClosing();
			if (Math.abs(b) < 0.005)
				continue;
			debit += Math.max(b, 0);
			credit += Math.max(-b, 0);
			getModel().addRow(new Object[] { l.getLedgerName(), l.getGroupName(), amount(Math.max(b, 0)), amount(Math.max(-b, 0)),
					l.getId() });
		}
		double diff = debit - credit;
		if (Math.abs(diff) >= 0.005) {
			getModel().addRow(new Object[] { "DIFFERENCE IN OPENING BALANCES", "", amount(Math.max(-diff, 0)), amount(Math.max(diff, 0)),
					0L });
			debit = credit = Math.max(debit, credit);
		}
		setTotals("Debit " + amount(debit) + "    Credit " + amount(credit));
	}

}
