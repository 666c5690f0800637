package px.accounts.v3ui.account.ledger.ui;

import java.util.Date;

import com.dordatix.desktop.utils.xtra.DateTimes;

import px.accounts.v3.db.ledger.LedgerEntries;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.LedgerEntry;
import px.dordatix.ui.acc.AcReport;

/**
 * The statement of a ledger for a period (the application's unless given): its opening balance,
 * then each posting with date, type, number, particulars, debit, credit and the running balance.
 * Hidden columns hold each row's voucher group and id.
 */
public class Ledger_Statement extends AcReport {

	private static final int COL_GROUP = 7, COL_ID = 8;
	private final long ledgerId;

	public Ledger_Statement(long ledgerId) {
		super("LEDGER STATEMENT", true, 4, 2, "Date", "Type", "No.", "Particulars", "Debit", "Credit", "Balance", "Group", "Id");
		this.ledgerId = ledgerId;
	}

	public Ledger_Statement(long ledgerId, long from, long to) {
		this(ledgerId);
		getFromPkr().setDate(new Date(from));
		getToPkr().setDate(new Date(to));
	}

	@Override
	protected void setKeys() {
		setTableAction();
	}

	/** Binds the table's keys (StatementOfLedger opens the row's voucher); none here. */
	public void setTableAction() {
	}

	@Override
	protected void load() {
		long[] p = getPeriod();
		setHeadline("LEDGER STATEMENT", new LedgerLoader().getLedger(ledgerId).getLedgerName());
		getModel().setRowCount(0);
		double balance = new LedgerEntries().opening(ledgerId, p[0]), debit = 0, credit = 0;
		getModel().addRow(new Object[] { "", "OPENING BALANCE", "", "", "", "", drCr(balance), 0, 0L });
		DateTimes dt = new DateTimes();
		for (LedgerEntry e : new LedgerEntries().statement(ledgerId, p[0], p[1])) {
			balance += e.getDebit() - e.getCredit();
			debit += e.getDebit();
			credit += e.getCredit();
			getModel().addRow(new Object[] { dt.getStrDate(e.getVchDate()), e.getVchType(), e.getVchNo(), e.getParticulars(),
					amount(e.getDebit()), amount(e.getCredit()), drCr(balance), e.getVchGroup(), e.getVchId() });
		}
		setTotals("Debit " + amount(debit) + "    Credit " + amount(credit) + "    Closing " + drCr(balance));
	}

	/** The voucher group of the selected row (0 for the opening balance). */
	public int getVchGroup() {
		return (int) getLong(COL_GROUP);
	}

	/** The voucher id of the selected row. */
	public long getSLNo() {
		return getLong(COL_ID);
	}

}
