package px.dordatix.db.db.xtra.prefs;

import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.xtra.AppPreference;

/**
 * Reads and saves the application preferences of the company database.
 */
public class Preference {

	/** The stored value of the key, "" when it has none. */
	public static String getValue(int key) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT PREF_VALUE FROM APP_PREFERENCE WHERE ID = ?");
		db.bindParam(key);
		String v = db.getStringValue(1);
		return v == null ? "" : v;
	}

	public static boolean getValue(int key, String expected) {
		return getValue(key).equals(expected);
	}

	/** Saves the value and publishes the full list to the PrefObserver subscribers. */
	public static void setValue(int key, String value) {
		AppPreference p = new AppPreference();
		p.setId(key);
		p.setPrefValue(value);
		DbLoader.save("APP_PREFERENCE", p);
		PrefObserver.get().getPub().onNext(getAll());
	}

	public static java.util.ArrayList<AppPreference> getAll() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT * FROM APP_PREFERENCE ORDER BY ID");
		return db.getList(AppPreference.class);
	}

}
