package px.dordatix.db.models.xtra;

/**
 * One application preference: a key of PreferenceNos and its value, e.g. 1002 = "YES".
 */
public class AppPreference {

	private int id;
	private String prefValue = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPrefValue() {
		return prefValue;
	}

	public void setPrefValue(String prefValue) {
		this.prefValue = prefValue;
	}

}
