/*
 * Serves as both the ledger master and a report row. As master, Ledger_New fills it with name,
 * group, contact and tax details and an opening balance whose side is kept separately. As report
 * row, the signed opening, debit and credit of a period feed getClosing, which Trial_Balance and
 * the outstanding lists read. Positive means Dr and negative means Cr.
 */
package px.accounts.v3.models;

/**
 * A ledger (row of LEDGERS) with its group; in the reports also its opening balance at the start of
 * the period and the debits and credits within it.
 */
public class Ledgers {
	/**
	 * Ids the code treats as the fixed cash, sales and purchase ledgers.
	 */
	public static final long CASH = 1, SALES = 2, PURCHASE = 3;

	private long id;
	private String ledgerName = "";
	/**
	 * A new ledger defaults to the SUNDRY DEBTORS group (id 6), so Ledger_New preselects that
	 * group for a blank form.
	 */
	private long groupId = LedgerGroup.SUNDRY_DEBTORS;
	private String groupName = "";
	private String nature = "";
	/**
	 * The opening balance as typed in the master; its side is stored apart in openingDrCr as "Dr"
	 * or "Cr", the two choices of Ledger_New's box.
	 */
	private double openingBalance;
	private String openingDrCr = "Dr";
	private String address = "";
	private String phone = "";
	private String gstin = "";
	private String state = "";
	/**
	 * The signed balance at the start of the report period, debit positive; unlike openingBalance
	 * it carries its side in the sign.
	 */
	private double opening;
	private double debit;
	private double credit;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLedgerName() {
		return ledgerName;
	}

	public void setLedgerName(String ledgerName) {
		this.ledgerName = ledgerName;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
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

	public double getOpeningBalance() {
		return openingBalance;
	}

	public void setOpeningBalance(double openingBalance) {
		this.openingBalance = openingBalance;
	}

	public String getOpeningDrCr() {
		return openingDrCr;
	}

	public void setOpeningDrCr(String openingDrCr) {
		this.openingDrCr = openingDrCr;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getGstin() {
		return gstin;
	}

	public void setGstin(String gstin) {
		this.gstin = gstin;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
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
		// Example: opening 100, debit 50, credit 200 gives -50, a Cr balance of 50. Trial_Balance
		// puts it under Credit, and Creditors_Payable keeps it because -50 is not above -0.005.
		return opening + debit - credit;
	}

	@Override
	public String toString() {
		// The name is what the voucher entry's ledger box shows for each item.
		return ledgerName;
	}
}
