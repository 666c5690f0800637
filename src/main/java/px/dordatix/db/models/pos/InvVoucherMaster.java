/*
 * Mutable holder for one voucher header, holding party, reference invoice, sales person, godown,
 * scheme and creator ids, then quantity and amount totals and counts, each behind a plain getter
 * and setter. Nothing here computes a total, so grossAmount, the discounts, tax, round-off and
 * netAmount keep whatever values were set and are not checked to add up. Text starts as "" and
 * numbers at 0, so an aggregate row can set only its totals and counts. InvVoucher lines have a
 * masterId field and repeat this header's group, type, number and date.
 */
package px.dordatix.db.models.pos;

/**
 * A voucher (master row of INV_VOUCHER_MASTER), also the aggregate row of the period, month and party summaries.
 */
public class InvVoucherMaster {

	private long id;
	/**
	 * Voucher group as an int and type as text, both stored without checking that they agree.
	 */
	private int vchGroup;
	private String vchType = "";
	private String vchNo = "";
	/**
	 * Voucher date held as a raw long with no conversion in this class.
	 */
	private long vchDate;
	private long ledgerId;
	private String ledgerName = "";
	/**
	 * Reference invoice number and date, both optional, left as "" and 0 when unset.
	 */
	private String refInvNo = "";
	private long refInvDate;
	private long salesPersonId;
	private String salesPName = "";
	private long godownId;
	/**
	 * Scheme id of the voucher. ViewInventory's getPriceWithTax(long) and getPriceWithoutTax(long)
	 * take an id of this type and return 0 for a scheme with no stored price.
	 */
	private long schemeId;
	/**
	 * Creator id stored as given, with no lookup here.
	 */
	private long createdBy;
	private String narration = "";
	/**
	 * Sum of line quantities as set by the caller, not recomputed from any InvVoucher objects.
	 */
	private double totalQnty;
	private double grossAmount;
	private double itemDiscount;
	/**
	 * Cash discount percentage and amount are stored separately, so changing one does not update
	 * the other.
	 */
	private double cashDiscPercentage;
	private double cashDiscount;
	private double totalAmountExclTax;
	private double totalTax;
	private double totalCess;
	private double totalAmountInclTax;
	/**
	 * Round-off kept as set. netAmount is not derived here from totalAmountInclTax and this value,
	 * so both must be set together.
	 */
	private double roundOff;
	private double netAmount;
	/**
	 * Paid amount stored independently of netAmount, with no rule that it cannot exceed it.
	 */
	private double paidAmount;
	private double incentive;
	/**
	 * Item and voucher counts for summary rows, 0 on a plain voucher unless a caller sets them.
	 */
	private int itemCount;
	private int vchCount;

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

	public String getRefInvNo() {
		return refInvNo;
	}

	public void setRefInvNo(String refInvNo) {
		this.refInvNo = refInvNo;
	}

	public long getRefInvDate() {
		return refInvDate;
	}

	public void setRefInvDate(long refInvDate) {
		this.refInvDate = refInvDate;
	}

	public long getSalesPersonId() {
		return salesPersonId;
	}

	public void setSalesPersonId(long salesPersonId) {
		this.salesPersonId = salesPersonId;
	}

	public String getSalesPName() {
		return salesPName;
	}

	public void setSalesPName(String salesPName) {
		this.salesPName = salesPName;
	}

	public long getGodownId() {
		return godownId;
	}

	public void setGodownId(long godownId) {
		this.godownId = godownId;
	}

	public long getSchemeId() {
		return schemeId;
	}

	public void setSchemeId(long schemeId) {
		this.schemeId = schemeId;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public double getTotalQnty() {
		return totalQnty;
	}

	public void setTotalQnty(double totalQnty) {
		this.totalQnty = totalQnty;
	}

	public double getGrossAmount() {
		return grossAmount;
	}

	public void setGrossAmount(double grossAmount) {
		this.grossAmount = grossAmount;
	}

	public double getItemDiscount() {
		return itemDiscount;
	}

	public void setItemDiscount(double itemDiscount) {
		this.itemDiscount = itemDiscount;
	}

	public double getCashDiscPercentage() {
		return cashDiscPercentage;
	}

	public void setCashDiscPercentage(double cashDiscPercentage) {
		this.cashDiscPercentage = cashDiscPercentage;
	}

	public double getCashDiscount() {
		return cashDiscount;
	}

	public void setCashDiscount(double cashDiscount) {
		this.cashDiscount = cashDiscount;
	}

	public double getTotalAmountExclTax() {
		return totalAmountExclTax;
	}

	public void setTotalAmountExclTax(double totalAmountExclTax) {
		this.totalAmountExclTax = totalAmountExclTax;
	}

	public double getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(double totalTax) {
		this.totalTax = totalTax;
	}

	public double getTotalCess() {
		return totalCess;
	}

	public void setTotalCess(double totalCess) {
		this.totalCess = totalCess;
	}

	public double getTotalAmountInclTax() {
		return totalAmountInclTax;
	}

	public void setTotalAmountInclTax(double totalAmountInclTax) {
		this.totalAmountInclTax = totalAmountInclTax;
	}

	public double getRoundOff() {
		return roundOff;
	}

	public void setRoundOff(double roundOff) {
		this.roundOff = roundOff;
	}

	public double getNetAmount() {
		return netAmount;
	}

	public void setNetAmount(double netAmount) {
		this.netAmount = netAmount;
	}

	public double getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public double getIncentive() {
		return incentive;
	}

	public void setIncentive(double incentive) {
		this.incentive = incentive;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getVchCount() {
		return vchCount;
	}

	public void setVchCount(int vchCount) {
		this.vchCount = vchCount;
	}
}
