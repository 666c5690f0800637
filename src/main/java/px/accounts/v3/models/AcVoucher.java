package px.accounts.v3.models;

import java.util.ArrayList;

/**
 * An account voucher (payment, receipt, journal, credit note, debit note or contra): its master row of
 * AC_VOUCHER_MASTER and its debit and credit lines of AC_VOUCHER.
 */
public class AcVoucher {

	private long id;
	private int vchGroup;
	private String vchType = "";
	private String vchNo = "";
	private long vchDate;
	private String narration = "";
	private ArrayList<LedgerEntry> lines = new ArrayList<>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public ArrayList<LedgerEntry> getLines() {
		return lines;
	}

	public void setLines(ArrayList<LedgerEntry> lines) {
		this.lines = lines;
	}

	/** The total of the debit lines. */
	public double getAmount() {
		return lines.stream().mapToDouble(LedgerEntry::getDebit).sum();
	}

	/** The total of the credit lines. */
	public double getCredit() {
		return lines.stream().mapToDouble(LedgerEntry::getCredit).sum();
	}
}
