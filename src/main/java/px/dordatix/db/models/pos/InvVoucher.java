/*
 * Mutable holder for one voucher line, covering identity and header copies, item and grouping
 * details, quantities, per-unit prices and costs, discounts, line totals, tax and sales-person
 * figures, each behind a plain getter and setter. No setter validates or derives anything, so
 * totals, tax and in/out figures stay as loaded even if a quantity or price is changed afterwards.
 * Text fields start as "" and numbers at 0, so a report can fill only the fields it needs and
 * leave the rest blank or zero. StockFactory.getShippedQnty reads qntyShipped with the unit, alt
 * unit, conversion and decimal scale to produce the quantity text.
 */
package px.dordatix.db.models.pos;

/**
 * A voucher line (row of INV_VOUCHER), also the generic row of the item, stock-movement and sales-person reports.
 */
public class InvVoucher {

	private long id;
	/**
	 * Links the line to a voucher header. The group, type, number and date below repeat fields
	 * that InvVoucherMaster also has, and this class does not keep the copies in step.
	 */
	private long masterId;
	/**
	 * Voucher group as an int, separate from the text vchType, with no check that the two agree.
	 */
	private int vchGroup;
	private String vchType = "";
	private String vchNo = "";
	/**
	 * Voucher date held as a raw long, and this class does no date conversion.
	 */
	private long vchDate;
	/**
	 * Text flag stored as given, with no check against the qntyIn and qntyOut figures.
	 */
	private String stockIo = "";
	/**
	 * Party id with its display name beside it. The name is a copy that is not refreshed from the
	 * id.
	 */
	private long ledgerId;
	private String ledgerName = "";
	private long itemId;
	/**
	 * Stock, price and godown row ids sit next to itemId as separate keys, each stored
	 * independently.
	 */
	private long stockId;
	private long pricingId;
	private long godownId;
	private String batchNo = "";
	private String itemCode = "";
	private String itemName = "";
	private String hsnCode = "";
	/**
	 * Free-text description for the line, kept apart from itemName.
	 */
	private String description = "";
	private String unit = "";
	private String altUnit = "";
	/**
	 * Sub-units per unit, used by StockFactory.getShippedQnty. A value of 1 or less, or equal unit
	 * names, prints the shipped quantity as is with the unit.
	 */
	private double unitConversion;
	/**
	 * Decimal places for printed quantities, rounding half up: 2.345 at scale 2 becomes 2.35.
	 */
	private int unitDecimalScale;
	private long groupId;
	private String groupName = "";
	private long categoryId;
	private String categoryName = "";
	private long brandId;
	private String brandName = "";
	/**
	 * Billed quantity kept only as text next to the numeric qntyShipped, and nothing here converts
	 * one into the other.
	 */
	private String qntyStrBilled = "";
	/**
	 * Quantity in sub-units that getShippedQnty renders. With a conversion of 12, a value of 30
	 * prints as "2 BOX 6 PCS", while 24 prints as "2 BOX" because the remainder is 0.
	 */
	private double qntyShipped;
	/**
	 * Packaging quantity as a number and as text, stored independently of each other and of the
	 * shipped quantity.
	 */
	private double pkgingQnty;
	private String pkgingStrQnty = "";
	/**
	 * Movement figures are kept as separate in and out columns for quantity and value rather than
	 * one signed total, and the class never nets them.
	 */
	private double qntyIn;
	private double qntyOut;
	private double valueIn;
	private double valueOut;
	/**
	 * Unit rates set by the caller. price, priceExclTax and priceInclTax are three independent
	 * fields, and none is derived from the others or from taxPercentage.
	 */
	private double mrp;
	private double price;
	private double priceExclTax;
	private double priceInclTax;
	private double costExclTax;
	private double costInclTax;
	/**
	 * Discount percent and amount are stored apart, so setting one leaves the other unchanged.
	 */
	private double treadDiscPercent;
	private double treadDiscAmount;
	/**
	 * Line and running totals kept as given. Nothing recomputes them from quantity, rate, discount
	 * or tax.
	 */
	private double billedAmount;
	private double itemTotalExclTax;
	private double itemTotalInclTax;
	private double totalAmountExclTax;
	private double totalAmountInclTax;
	/**
	 * Rates and their totals stored independently, so totalTax is not checked against
	 * taxPercentage times an amount.
	 */
	private double taxPercentage;
	private double cessPercentage;
	private double totalTax;
	private double totalCess;
	/**
	 * Text flag stored as given, with no interpretation here.
	 */
	private String hasAdditionalInfo = "";
	/**
	 * Sales-person id with a copied display name and an incentive amount, all set by the caller.
	 */
	private long salesPersonId;
	private String salesPName = "";
	private double incentive;
	/**
	 * Count of vouchers for aggregated rows, 0 unless a caller sets it.
	 */
	private int vchCount;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getMasterId() {
		return masterId;
	}

	public void setMasterId(long masterId) {
		this.masterId = masterId;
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

	public String getStockIo() {
		return stockIo;
	}

	public void setStockIo(String stockIo) {
		this.stockIo = stockIo;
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

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public long getStockId() {
		return stockId;
	}

	public void setStockId(long stockId) {
		this.stockId = stockId;
	}

	public long getPricingId() {
		return pricingId;
	}

	public void setPricingId(long pricingId) {
		this.pricingId = pricingId;
	}

	public long getGodownId() {
		return godownId;
	}

	public void setGodownId(long godownId) {
		this.godownId = godownId;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getHsnCode() {
		return hsnCode;
	}

	public void setHsnCode(String hsnCode) {
		this.hsnCode = hsnCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getAltUnit() {
		return altUnit;
	}

	public void setAltUnit(String altUnit) {
		this.altUnit = altUnit;
	}

	public double getUnitConversion() {
		return unitConversion;
	}

	public void setUnitConversion(double unitConversion) {
		this.unitConversion = unitConversion;
	}

	public int getUnitDecimalScale() {
		return unitDecimalScale;
	}

	public void setUnitDecimalScale(int unitDecimalScale) {
		this.unitDecimalScale = unitDecimalScale;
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

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public long getBrandId() {
		return brandId;
	}

	public void setBrandId(long brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getQntyStrBilled() {
		return qntyStrBilled;
	}

	public void setQntyStrBilled(String qntyStrBilled) {
		this.qntyStrBilled = qntyStrBilled;
	}

	public double getQntyShipped() {
		return qntyShipped;
	}

	public void setQntyShipped(double qntyShipped) {
		this.qntyShipped = qntyShipped;
	}

	public double getPkgingQnty() {
		return pkgingQnty;
	}

	public void setPkgingQnty(double pkgingQnty) {
		this.pkgingQnty = pkgingQnty;
	}

	public String getPkgingStrQnty() {
		return pkgingStrQnty;
	}

	public void setPkgingStrQnty(String pkgingStrQnty) {
		this.pkgingStrQnty = pkgingStrQnty;
	}

	public double getQntyIn() {
		return qntyIn;
	}

	public void setQntyIn(double qntyIn) {
		this.qntyIn = qntyIn;
	}

	public double getQntyOut() {
		return qntyOut;
	}

	public void setQntyOut(double qntyOut) {
		this.qntyOut = qntyOut;
	}

	public double getValueIn() {
		return valueIn;
	}

	public void setValueIn(double valueIn) {
		this.valueIn = valueIn;
	}

	public double getValueOut() {
		return valueOut;
	}

	public void setValueOut(double valueOut) {
		this.valueOut = valueOut;
	}

	public double getMrp() {
		return mrp;
	}

	public void setMrp(double mrp) {
		this.mrp = mrp;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPriceExclTax() {
		return priceExclTax;
	}

	public void setPriceExclTax(double priceExclTax) {
		this.priceExclTax = priceExclTax;
	}

	public double getPriceInclTax() {
		return priceInclTax;
	}

	public void setPriceInclTax(double priceInclTax) {
		this.priceInclTax = priceInclTax;
	}

	public double getCostExclTax() {
		return costExclTax;
	}

	public void setCostExclTax(double costExclTax) {
		this.costExclTax = costExclTax;
	}

	public double getCostInclTax() {
		return costInclTax;
	}

	public void setCostInclTax(double costInclTax) {
		this.costInclTax = costInclTax;
	}

	public double getTreadDiscPercent() {
		return treadDiscPercent;
	}

	public void setTreadDiscPercent(double treadDiscPercent) {
		this.treadDiscPercent = treadDiscPercent;
	}

	public double getTreadDiscAmount() {
		return treadDiscAmount;
	}

	public void setTreadDiscAmount(double treadDiscAmount) {
		this.treadDiscAmount = treadDiscAmount;
	}

	public double getBilledAmount() {
		return billedAmount;
	}

	public void setBilledAmount(double billedAmount) {
		this.billedAmount = billedAmount;
	}

	public double getItemTotalExclTax() {
		return itemTotalExclTax;
	}

	public void setItemTotalExclTax(double itemTotalExclTax) {
		this.itemTotalExclTax = itemTotalExclTax;
	}

	public double getItemTotalInclTax() {
		return itemTotalInclTax;
	}

	public void setItemTotalInclTax(double itemTotalInclTax) {
		this.itemTotalInclTax = itemTotalInclTax;
	}

	public double getTotalAmountExclTax() {
		return totalAmountExclTax;
	}

	public void setTotalAmountExclTax(double totalAmountExclTax) {
		this.totalAmountExclTax = totalAmountExclTax;
	}

	public double getTotalAmountInclTax() {
		return totalAmountInclTax;
	}

	public void setTotalAmountInclTax(double totalAmountInclTax) {
		this.totalAmountInclTax = totalAmountInclTax;
	}

	public double getTaxPercentage() {
		return taxPercentage;
	}

	public void setTaxPercentage(double taxPercentage) {
		this.taxPercentage = taxPercentage;
	}

	public double getCessPercentage() {
		return cessPercentage;
	}

	public void setCessPercentage(double cessPercentage) {
		this.cessPercentage = cessPercentage;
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

	public String getHasAdditionalInfo() {
		return hasAdditionalInfo;
	}

	public void setHasAdditionalInfo(String hasAdditionalInfo) {
		this.hasAdditionalInfo = hasAdditionalInfo;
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

	public double getIncentive() {
		return incentive;
	}

	public void setIncentive(double incentive) {
		this.incentive = incentive;
	}

	public int getVchCount() {
		return vchCount;
	}

	public void setVchCount(int vchCount) {
		this.vchCount = vchCount;
	}
}
