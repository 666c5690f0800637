package px.accounts.v3.models;

/**
 * A ledger group (row of LEDGER_GROUPS); in the group summary also the totals of its ledgers.
 */
public class LedgerGroup {
	public static final long SUNDRY_DEBTORS = 6, SUNDRY_CREDITORS = 7, CASH_IN_HAND = 8, BANK_ACCOUNTS = 9, SALES_PERSON = 17;

	/** The natures a group can have, as kept in LEDGER_GROUPS.NATURE. */
	public static final String[] NATURES = { "ASSETS", "LIABILITIES", "DIRECT INCOME", "DIRECT EXPENSE", "INDIRECT INCOME",
			"INDIRECT EXPENSE" };

	private long id;
	private String groupName = "";
	private String nature = "ASSETS";
	private double opening;
	private double debit;
	private double credit;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public double getOpening() {
		return opening;
	}

	public void setOpening(double opening) {
		this.opening = opening;
	}

	public double getDebit() {
		return debit;
	}

	public void setDebit(double debit) {
		this.debit = debit;
	}

	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	/** The balance at the end of the period, debit positive. */
	public double getClosing() {
		return opening + debit - credit;
	}

	@Override
	public String toString() {
		return groupName;
	}
}
