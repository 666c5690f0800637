package px.dordatix.db.models.inv;

/**
 * A unit of measure and its decimal places.
 */
public class InvUnits {

	private String unit = "";
	private int unitScale;

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getUnitScale() {
		return unitScale;
	}

	public void setUnitScale(int unitScale) {
		this.unitScale = unitScale;
	}
}
