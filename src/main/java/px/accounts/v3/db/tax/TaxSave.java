package px.accounts.v3.db.tax;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.accounts.v3.models.Statutory;

/**
 * Writes a tax class.
 */
public class TaxSave {

	/** Adds the class when its id is 0 (giving it an id), else replaces the stored one; gives the id. */
	public long save(Statutory s) {
		if (s.getId() == 0)
			s.setId(AutoIncrement.get().getId());
		DbLoader.save("STATUTORY", s);
		return s.getId();
	}

}
