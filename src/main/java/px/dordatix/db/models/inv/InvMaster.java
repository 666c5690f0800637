package px.dordatix.db.models.inv;

/**
 * An item of INVENTORY_MASTER.
 */
public class InvMaster {

	private long id;
	private String itemCode = "";
	private String itemName = "";
	private String hsnCode = "";
	private long groupId;
	private String groupName = "";
	private long categoryId;
	private String categoryName = "";
	private long brandId;
	private String unit = "";
	private String altUnit = "";
	private double unitConversion;
	private int unitDecimalScale;
	private String pkgingUnit = "";
	private String hasSize = "";
	private String hasColor = "";
	private String isGSTOnPrice = "";
	private double saleDisc;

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
}
