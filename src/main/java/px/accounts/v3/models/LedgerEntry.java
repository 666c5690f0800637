/*
 * Holds one posting as a plain bean: the voucher it belongs to (id, group, type, number, date),
 * the ledger with its name, particulars, narration, and the debit and credit amounts. Readers fill
 * only the fields they need. AcVoucherLoader.get sets just ledger id, name, debit and credit, and
 * the voucher entry screen sets only ledger id, debit and credit. The text fields start as empty
 * strings, not null.
 */
package px.accounts.v3.models;

/**
 * One posting to a ledger (a row of the view LEDGER_ENTRIES): a line of a ledger statement, of an
 * account voucher, or, with the voucher's total as debit, a row of the day book.
 */
public class LedgerEntry {
	/**
	 * The voucher's id, which the ledger statement and AcVoucherList keep in a hidden column so
	 * the voucher can be reopened.
	 */
	private long vchId;
	private int vchGroup;
	private String vchType = "";
	private String vchNo = "";
	private long vchDate;
	private long ledgerId;
	private String ledgerName = "";
	private String particulars = "";
	private String narration = "";
	/**
	 * AcVoucherLoader.save drops a line whose ledger id is 0 or whose debit and credit are both
	 * zero.
	 */
	private double debit;
	private double credit;

	public long getVchId() {
		return vchId;
	}

	public void setVchId(long vchId) {
		this.vchId = vchId;
	}

	public int getVchGroup() {
		return vchGroup;
	}

	public void setVchGroup(int vchGroup) {
		this.vchGroup = vchGroup;
	}

	public String getVchType() {
		return vchType;
	}

	public void setVchType(String vchType) {
		this.vchType = vchType;
	}

	public String getVchNo() {
		return vchNo;
	}

	public void setVchNo(String vchNo) {
		this.vchNo = vchNo;
	}

	public long getVchDate() {
		return vchDate;
	}

	public void setVchDate(long vchDate) {
		this.vchDate = vchDate;
	}

	public long getLedgerId() {
		return ledgerId;
	}

	public void setLedgerId(long ledgerId) {
		this.ledgerId = ledgerId;
	}

	public String getLedgerName() {
		return ledgerName;
	}

	public void setLedgerName(String ledgerName) {
		this.ledgerName = ledgerName;
	}

	public String getParticulars() {
		return particulars;
	}

	public void setParticulars(String particulars) {
		this.particulars = particulars;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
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
}
