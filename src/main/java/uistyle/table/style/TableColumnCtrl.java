package uistyle.table.style;

/**
 * One column of a report table: its header, whether the user shows it ("Y"/"N") and whether it is
 * never shown at all (always hidden columns are not offered to the user).
 */
public class TableColumnCtrl {

	private String colName;
	private String isActive = "Y";
	private boolean alwaysHidden;

	public TableColumnCtrl(String colName) {
		this.colName = colName;
	}

	public String getColName() {
		return colName;
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

	/** "Y" when the user shows the column, "N" when not. */
	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public boolean isAlwaysHidden() {
		return alwaysHidden;
	}

	public void setIsAlwaysHidden(boolean alwaysHidden) {
		this.alwaysHidden = alwaysHidden;
	}

}
