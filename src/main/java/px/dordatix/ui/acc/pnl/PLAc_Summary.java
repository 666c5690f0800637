package px.dordatix.ui.acc.pnl;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerEntries;
import px.accounts.v3.db.ledger.LedgerGroupLoader;
import px.accounts.v3.models.LedgerGroup;
import px.dordatix.ui.acc.AcReport;

/**
 * The trading and profit and loss account of the period. Trading: opening stock and the
 * movements of the direct expense groups against those of the direct income groups and the closing
 * stock, giving the gross profit; then the indirect groups, giving the net profit.
 */
public class PLAc_Summary extends AcReport {

	public PLAc_Summary() {
		super("PROFIT AND LOSS ACCOUNT", true, 1, 0, "Particulars", "Expense", "Income");
	}

	@Override
	protected void load() {
		long[] p = getPeriod();
		LedgerEntries entries = new LedgerEntries();
		ArrayList<LedgerGroup> groups = new LedgerGroupLoader().summary(p[0], p[1]);
		getModel().setRowCount(0);
		getModel().addRow(new Object[] { "TRADING ACCOUNT", "", "" });
		double gross = line("Opening Stock", -entries.stockValue(p[0] - 1)) + nature(groups, "DIRECT EXPENSE") + nature(groups, "DIRECT INCOME")
				+ line("Closing Stock", entries.stockValue(p[1]));
		result("GROSS", gross);
		getModel().addRow(new Object[] { "PROFIT AND LOSS ACCOUNT", "", "" });
		double net = gross + nature(groups, "INDIRECT EXPENSE") + nature(groups, "INDIRECT INCOME");
		result("NET", net);
		setTotals((net < 0 ? "Net Loss " : "Net Profit ") + amount(Math.abs(net)));
	}

	/** Adds a row per group of the nature with its movement in the period; gives their sum, income positive. */
	private double nature(ArrayList<LedgerGroup> groups, String nature) {
		double sum = 0;
		for (LedgerGroup g : groups)
			if (g.getNature().equals(nature))
				sum += line(g.getGroupName(), g.getCredit() - g.getDebit());
		return sum;
	}

	/** Adds a row, an income when positive; gives the value. */
	private double line(String name, double v) {
		getModel().addRow(new Object[] { "    " + name, amount(Math.max(-v, 0)), amount(Math.max(v, 0)) });
		return v;
	}

	private void result(String kind, double v) {
		getModel().addRow(new Object[] { v < 0 ? kind + " LOSS" : kind + " PROFIT", amount(Math.max(-v, 0)), amount(Math.max(v, 0)) });
	}

}
