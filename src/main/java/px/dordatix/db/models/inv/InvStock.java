/*
 * Mutable holder for a stock figure together with the item's codes, grouping and unit details,
 * each field behind a plain getter and setter that stores its argument unchanged. Numbers start at
 * 0 and text at "", so an unfilled object reads as zero stock with blank names. Opening and
 * closing figures sit side by side as quantity and value pairs, and the class computes neither
 * from the other nor from the prices it carries. The unit, alt unit, conversion and decimal scale
 * are the four values StockFactory.getStrStock takes to render a sub-unit quantity as text.
 */
package px.dordatix.db.models.inv;

/**
 * A stock row of INVENTORY_STOCK, or the stock of one item with its item details; quantities are in the sub-unit.
 */
public class InvStock {

	private long id;
	/**
	 * The item, price row and godown ids are separate keys, set independently and not checked
	 * against each other.
	 */
	private long invId;
	private long pricingId;
	private long godownId;
	private String batchNO = "";
	private String barcode = "";
	/**
	 * Item text fields copied onto the stock row; changing them here has no effect on any other
	 * object.
	 */
	private String itemCode = "";
	private String itemName = "";
	private String hsnCode = "";
	/**
	 * Group, category and brand each come as an id plus a display name, and the class keeps the
	 * two in step for none of them.
	 */
	private long groupId;
	private String groupName = "";
	private long categoryId;
	private String categoryName = "";
	private long brandId;
	private String brandName = "";
	private String unit = "";
	private String altUnit = "";
	/**
	 * Sub-units per unit. StockFactory.getStrStock splits a quantity only when this is above 1 and
	 * the two unit names differ. At 0 or 1 it prints the bare quantity with the unit, e.g. 2.5 at
	 * scale 2 prints as "2.50" followed by the unit.
	 */
	private double unitConversion;
	/**
	 * Decimal places used when a quantity is printed, rounding half up, so with 2, a value of
	 * 2.345 prints as 2.35. The whole-unit part of a split quantity is printed with 0 places
	 * regardless of this value.
	 */
	private int unitDecimalScale;
	/**
	 * Single cost and price figures without the sub-unit twins that InvPrice carries.
	 */
	private double costWithoutTax;
	private double priceWithTax;
	private double mrp;
	/**
	 * Opening and closing quantities, each with a matching value field. Setting a quantity leaves
	 * its value unchanged, so both must be set together.
	 */
	private double openingStock;
	private double openingValue;
	private double closingStock;
	private double closingValue;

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

	public double getCostWithoutTax() {
		return costWithoutTax;
	}

	public void setCostWithoutTax(double costWithoutTax) {
		this.costWithoutTax = costWithoutTax;
	}

	public double getPriceWithTax() {
		return priceWithTax;
	}

	public void setPriceWithTax(double priceWithTax) {
		this.priceWithTax = priceWithTax;
	}

	public double getMrp() {
		return mrp;
	}

	public void setMrp(double mrp) {
		this.mrp = mrp;
	}

	public double getOpeningStock() {
		return openingStock;
	}

	public void setOpeningStock(double openingStock) {
		this.openingStock = openingStock;
	}

	public double getOpeningValue() {
		return openingValue;
	}

	public void setOpeningValue(double openingValue) {
		this.openingValue = openingValue;
	}

	public double getClosingStock() {
		return closingStock;
	}

	public void setClosingStock(double closingStock) {
		this.closingStock = closingStock;
	}

	public double getClosingValue() {
		return closingValue;
	}

	public void setClosingValue(double closingValue) {
		this.closingValue = closingValue;
	}
}
