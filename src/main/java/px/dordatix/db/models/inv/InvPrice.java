/*
 * Mutable holder for one price row, where each field has a plain getter and setter and no setter
 * checks or converts its argument. Text fields start as "" and numbers at 0, so a freshly built
 * object reads as an empty row until filled. Passing null to a text setter replaces that ""
 * default with null. Each money figure is paired with an "Su" twin, and both are stored exactly as
 * given, with nothing in the class tying one to the other.
 */
package px.dordatix.db.models.inv;

/**
 * A price row (batch or barcode) of INVENTORY_PRICE; "Su" figures are per sub-unit.
 */
public class InvPrice {

	/**
	 * Key of the price row, 0 until set, like every long field here.
	 */
	private long id;
	/**
	 * Id of the item the price belongs to. The class does not check it against any item.
	 */
	private long invId;
	/**
	 * Batch number and barcode are independent text keys, and either may stay "" when a row is
	 * filled by only one of them.
	 */
	private String batchNO = "";
	private String barcode = "";
	private String sizeName = "";
	private String colorName = "";
	/**
	 * Expiry date held as a raw long with no date conversion in this class; an unset object
	 * reports 0.
	 */
	private long expDate;
	private double mrp;
	/**
	 * The MRP per sub-unit is set on its own, because nothing here derives it from mrp, so a
	 * caller changing one must set the other too.
	 */
	private double mrpSu;
	private double costWithTax;
	/**
	 * Each cost and price below comes in a with-tax and a without-tax form. The class never
	 * computes one from the other or from taxPercentage, so all four of a kind must be set
	 * together to stay consistent.
	 */
	private double costWithTaxSu;
	private double costWithoutTax;
	private double costWithoutTaxSu;
	private double priceWithTax;
	private double priceWithTaxSu;
	private double priceWithoutTax;
	private double priceWithoutTaxSu;
	/**
	 * Tax class kept as an id alongside the two percentages below, which are stored directly and
	 * not looked up from it.
	 */
	private long taxClass;
	private double taxPercentage;
	/**
	 * Cess percentage is a separate rate from taxPercentage and is not added to it here.
	 */
	private double cessPercentage;
	/**
	 * Tax type and the GST flag below are held as free text, so any string is accepted without
	 * validation.
	 */
	private String taxType = "";
	private String isGSTRcm = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getInvId() {
		return invId;
	}

	public void setInvId(long invId) {
		this.invId = invId;
	}

	public String getBatchNO() {
		return batchNO;
	}

	public void setBatchNO(String batchNO) {
		this.batchNO = batchNO;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getSizeName() {
		return sizeName;
	}

	public void setSizeName(String sizeName) {
		this.sizeName = sizeName;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public long getExpDate() {
		return expDate;
	}

	public void setExpDate(long expDate) {
		this.expDate = expDate;
	}

	public double getMrp() {
		return mrp;
	}

	public void setMrp(double mrp) {
		this.mrp = mrp;
	}

	public double getMrpSu() {
		return mrpSu;
	}

	public void setMrpSu(double mrpSu) {
		this.mrpSu = mrpSu;
	}

	public double getCostWithTax() {
		return costWithTax;
	}

	public void setCostWithTax(double costWithTax) {
		this.costWithTax = costWithTax;
	}

	public double getCostWithTaxSu() {
		return costWithTaxSu;
	}

	public void setCostWithTaxSu(double costWithTaxSu) {
		this.costWithTaxSu = costWithTaxSu;
	}

	public double getCostWithoutTax() {
		return costWithoutTax;
	}

	public void setCostWithoutTax(double costWithoutTax) {
		this.costWithoutTax = costWithoutTax;
	}

	public double getCostWithoutTaxSu() {
		return costWithoutTaxSu;
	}

	public void setCostWithoutTaxSu(double costWithoutTaxSu) {
		this.costWithoutTaxSu = costWithoutTaxSu;
	}

	public double getPriceWithTax() {
		return priceWithTax;
	}

	public void setPriceWithTax(double priceWithTax) {
		this.priceWithTax = priceWithTax;
	}

	public double getPriceWithTaxSu() {
		return priceWithTaxSu;
	}

	public void setPriceWithTaxSu(double priceWithTaxSu) {
		this.priceWithTaxSu = priceWithTaxSu;
	}

	public double getPriceWithoutTax() {
		return priceWithoutTax;
	}

	public void setPriceWithoutTax(double priceWithoutTax) {
		this.priceWithoutTax = priceWithoutTax;
	}

	public double getPriceWithoutTaxSu() {
		return priceWithoutTaxSu;
	}

	public void setPriceWithoutTaxSu(double priceWithoutTaxSu) {
		this.priceWithoutTaxSu = priceWithoutTaxSu;
	}

	public long getTaxClass() {
		return taxClass;
	}

	public void setTaxClass(long taxClass) {
		this.taxClass = taxClass;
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

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getIsGSTRcm() {
		return isGSTRcm;
	}

	public void setIsGSTRcm(String isGSTRcm) {
		this.isGSTRcm = isGSTRcm;
	}
}
