/*
 * Carries one item row; the initial values below give a new item a group, category, brand and
 * units, so an item built without setting them still names each of these.
 */
package px.dordatix.db.models.inv;

/**
 * An item of INVENTORY_MASTER; a new one holds the table's defaults.
 */
public class InvMaster {

	private long id;
	private String itemCode = "";
	private String itemName = "";
	private String hsnCode = "";
	/**
	 * Default group: the id and the name are paired by hand, so changing one without the other
	 * leaves a name that does not belong to the id.
	 */
	private long groupId = 2;
	private String groupName = "GENERAL";
	/**
	 * Default category, paired with its name the same way as the group.
	 */
	private long categoryId = 3;
	private String categoryName = "OTHERS";
	/**
	 * Only the brand's id is held, with no name beside it.
	 */
	private long brandId = 1;
	/**
	 * Both units default to NOS with a conversion of 1, so a quantity is the same in either unit,
	 * e.g. 5 NOS stays 5.
	 */
	private String unit = "NOS";
	private String altUnit = "NOS";
	private double unitConversion = 1;
	/**
	 * Starts at 0; VchItemList reads the stored UNIT_DECIMAL_SCALE back with each voucher line.
	 */
	private int unitDecimalScale;
	private String pkgingUnit = "";
	/**
	 * The size and color flags default to "NO", while isGSTOnPrice below uses "N", so each flag
	 * must be tested against its own spelling.
	 */
	private String hasSize = "NO";
	private String hasColor = "NO";
	private String isGSTOnPrice = "N";
	/**
	 * The discount and reorder figures start at 0 when not set.
	 */
	private double saleDisc;
	private double reorderLevel;
	private double reorderQnty;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public double getSaleDisc() {
		return saleDisc;
	}

	public void setSaleDisc(double saleDisc) {
		this.saleDisc = saleDisc;
	}

	public double getReorderLevel() {
		return reorderLevel;
	}

	public void setReorderLevel(double reorderLevel) {
		this.reorderLevel = reorderLevel;
	}

	public double getReorderQnty() {
		return reorderQnty;
	}

	public void setReorderQnty(double reorderQnty) {
		this.reorderQnty = reorderQnty;
	}
}
