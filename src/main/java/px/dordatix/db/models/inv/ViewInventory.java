/*
 * Mutable holder for one inventory line, combining item, godown, grouping, unit, price, tax and
 * stock fields, with plain getters and setters that store what they are given. Besides the single
 * priceWithTax and priceWithoutTax fields, it keeps a per-instance map of scheme prices, filled
 * through setSchemePrice and read through the two overloads that take a scheme id. The overloads
 * with and without a scheme id are independent: setting a scheme price leaves getPriceWithTax()
 * unchanged, and the reverse is also true. StockFactory.getCurrentStock reads currentStock with
 * the unit, alt unit, conversion and decimal scale to build the stock text.
 */
package px.dordatix.db.models.inv;

/**
 * One price and stock row joined to its item; getId() is the stock row id and getItemId() the item id.
 */
public class ViewInventory {

	/** Scheme id → {price with tax, price without tax}. */
	private final java.util.Map<Long, double[]> schemePrices = new java.util.HashMap<>();

	private long id;
	private long itemId;
	/**
	 * Id of the price row behind the line, a third key next to getId() and getItemId(), so a
	 * lookup must pick the id it actually needs.
	 */
	private long pricingId;
	private long godownId;
	/**
	 * Display name carried beside godownId. The two are set independently and never checked
	 * against each other.
	 */
	private String godownName = "";
	private long groupId;
	private String groupName = "";
	private long categoryId;
	private String categoryName = "";
	private long brandId;
	private String brandName = "";
	private String itemCode = "";
	private String itemName = "";
	private String hsnCode = "";
	/**
	 * Size, colour and GST-on-price flags are kept as text, and this class neither validates nor
	 * interprets their values.
	 */
	private String hasSize = "";
	private String hasColor = "";
	private String isGSTOnPrice = "";
	private String unit = "";
	private String altUnit = "";
	/**
	 * Sub-units per unit, read by StockFactory.getCurrentStock. With 10 here and a currentStock of
	 * 25 at scale 0, the text is "2 BOX 5 PCS". With 1 or less, or with equal unit names, the
	 * quantity prints whole followed by the unit.
	 */
	private double unitConversion;
	/**
	 * Decimal places for printed quantities, rounded half up, so 2.345 at scale 2 becomes 2.35.
	 */
	private int unitDecimalScale;
	/**
	 * Packaging unit name, separate from unit and altUnit and not read by StockFactory.
	 */
	private String pkgingUnit = "";
	/**
	 * Sale discount stored as a plain number, and this class does not fix whether it is a rate or
	 * an amount.
	 */
	private double saleDisc;
	private String batchNo = "";
	private String barcode = "";
	private String sizeName = "";
	private String colorName = "";
	private long expDate;
	/**
	 * The field name is upper case, so its accessors are getMRP and setMRP, unlike the getMrp
	 * spelling in InvPrice and InvStock.
	 */
	private double MRP;
	private double costWithTax;
	private double costWithoutTax;
	/**
	 * Cost without tax per sub-unit, set separately from costWithoutTax and not derived from it.
	 */
	private double costWithoutTaxSU;
	/**
	 * These base prices are unrelated to the scheme prices in the map, so callers choose between
	 * getPriceWithTax() and getPriceWithTax(long).
	 */
	private double priceWithTax;
	private double priceWithoutTax;
	private long taxClass;
	private String taxName = "";
	/**
	 * Tax and cess percentages are stored as given. taxName and taxClass are not used to look them
	 * up.
	 */
	private double taxPercentage;
	private double cessPercentage;
	private String taxType = "";
	private String isGSTRcm = "";
	private double openingStock;
	/**
	 * Stock in sub-units. When negative, StockFactory prints a leading minus before the whole
	 * units: with -30 at 12 per unit it prints "-2 BOX 6 PCS". When the remainder is 0, as for 24
	 * at 12 per unit, only "2 BOX" is printed.
	 */
	private double currentStock;
	/**
	 * Value figures set by the caller. None is recomputed from currentStock or from a price when
	 * those change.
	 */
	private double productValue;
	private double currentStockValue;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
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

	public String getGodownName() {
		return godownName;
	}

	public void setGodownName(String godownName) {
		this.godownName = godownName;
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

	public String getHasSize() {
		return hasSize;
	}

	public void setHasSize(String hasSize) {
		this.hasSize = hasSize;
	}

	public String getHasColor() {
		return hasColor;
	}

	public void setHasColor(String hasColor) {
		this.hasColor = hasColor;
	}

	public String getIsGSTOnPrice() {
		return isGSTOnPrice;
	}

	public void setIsGSTOnPrice(String isGSTOnPrice) {
		this.isGSTOnPrice = isGSTOnPrice;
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

	public String getPkgingUnit() {
		return pkgingUnit;
	}

	public void setPkgingUnit(String pkgingUnit) {
		this.pkgingUnit = pkgingUnit;
	}

	public double getSaleDisc() {
		return saleDisc;
	}

	public void setSaleDisc(double saleDisc) {
		this.saleDisc = saleDisc;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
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

	public double getMRP() {
		return MRP;
	}

	public void setMRP(double MRP) {
		this.MRP = MRP;
	}

	public double getCostWithTax() {
		return costWithTax;
	}

	public void setCostWithTax(double costWithTax) {
		this.costWithTax = costWithTax;
	}

	public double getCostWithoutTax() {
		return costWithoutTax;
	}

	public void setCostWithoutTax(double costWithoutTax) {
		this.costWithoutTax = costWithoutTax;
	}

	public double getCostWithoutTaxSU() {
		return costWithoutTaxSU;
	}

	public void setCostWithoutTaxSU(double costWithoutTaxSU) {
		this.costWithoutTaxSU = costWithoutTaxSU;
	}

	public double getPriceWithTax() {
		return priceWithTax;
	}

	public void setPriceWithTax(double priceWithTax) {
		this.priceWithTax = priceWithTax;
	}

	public double getPriceWithoutTax() {
		return priceWithoutTax;
	}

	public void setPriceWithoutTax(double priceWithoutTax) {
		this.priceWithoutTax = priceWithoutTax;
	}

	public long getTaxClass() {
		return taxClass;
	}

	public void setTaxClass(long taxClass) {
		this.taxClass = taxClass;
	}

	public String getTaxName() {
		return taxName;
	}

	public void setTaxName(String taxName) {
		this.taxName = taxName;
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

	public double getOpeningStock() {
		return openingStock;
	}

	public void setOpeningStock(double openingStock) {
		this.openingStock = openingStock;
	}

	public double getCurrentStock() {
		return currentStock;
	}

	public void setCurrentStock(double currentStock) {
		this.currentStock = currentStock;
	}

	public double getProductValue() {
		return productValue;
	}

	public void setProductValue(double productValue) {
		this.productValue = productValue;
	}

	public double getCurrentStockValue() {
		return currentStockValue;
	}

	public void setCurrentStockValue(double currentStockValue) {
		this.currentStockValue = currentStockValue;
	}
	/** The price of the scheme, 0 when the item has no price in it. */
	public double getPriceWithTax(long schemeId) {
		// A scheme that was never stored yields a fresh zeroed array, so the result is 0 rather
		// than an exception, and that default is not written into the map. After setSchemePrice(5,
		// 118, 100), scheme 5 gives 118 and scheme 7 gives 0.
		return schemePrices.getOrDefault(schemeId, new double[2])[0];
	}

	public double getPriceWithoutTax(long schemeId) {
		// Reads slot 1 of the same pair that getPriceWithTax(long) reads slot 0 of, so with the
		// pair above, scheme 5 gives 100.
		return schemePrices.getOrDefault(schemeId, new double[2])[1];
	}

	public void setSchemePrice(long schemeId, double priceWithTax, double priceWithoutTax) {
		// Stores a new two-slot array, replacing any earlier pair for the same scheme id. Slot 0
		// holds the price with tax and slot 1 the price without, and both overloads depend on that
		// order.
		schemePrices.put(schemeId, new double[] { priceWithTax, priceWithoutTax });
	}

}
