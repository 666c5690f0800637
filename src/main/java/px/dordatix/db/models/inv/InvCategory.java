/*
 * Carries one category or group row between the database and the screens; its text fields start as
 * "" so the getters return no null for an unset value, and getGroupName gives the same name under
 * a group's property name.
 */
package px.dordatix.db.models.inv;

/**
 * A group (PID 1) or category (PID 2) of INVENTORY_CATEGORY.
 */
public class InvCategory {

	/**
	 * The choices for supplyType, shared as one static array.
	 */
	public static class SupplyTypes {
		public static String[] listOfTypes = { "GOODS", "SERVICES" };
	}

	private long id;
	private long pid;
	private String categoryName = "";
	private String maintainStock = "";
	private String supplyType = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getMaintainStock() {
		return maintainStock;
	}

	public void setMaintainStock(String maintainStock) {
		this.maintainStock = maintainStock;
	}

	public String getSupplyType() {
		return supplyType;
	}

	public void setSupplyType(String supplyType) {
		this.supplyType = supplyType;
	}
	/** GrpsLoader rows are read as groups: the same name. */
	public String getGroupName() {
		return categoryName;
	}

}
