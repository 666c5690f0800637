package px.dordatix.db.models.xtra;

/**
 * A named master of one type: brands, publishers, places, sizes, colours.
 */
public class SundryMaster {

	private long id;
	private String masterType = "";
	private String masterName = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMasterType() {
		return masterType;
	}

	public void setMasterType(String masterType) {
		this.masterType = masterType;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}
}
