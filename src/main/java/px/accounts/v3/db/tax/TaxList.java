package px.accounts.v3.db.tax;

import java.util.ArrayList;
import java.util.Optional;

import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.InvSql;

/**
 * The tax classes.
 */
public class TaxList {

	/** Every tax class, by id; never empty (the list may be). */
	public Optional<ArrayList<Statutory>> all() {
		return Optional.of(InvSql.query("SELECT * FROM STATUTORY ORDER BY ID").getList(Statutory.class));
	}

}
