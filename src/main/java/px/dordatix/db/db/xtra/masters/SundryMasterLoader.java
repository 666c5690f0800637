package px.dordatix.db.db.xtra.masters;

import java.util.ArrayList;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.xtra.SundryMaster;

/**
 * Reads the sundry masters (brands, publishers, colors, sizes...), each of a type.
 */
public class SundryMasterLoader {

	public ArrayList<SundryMaster> getByType(String type) {
		return search(type, "");
	}

	/** The master; an empty one with id 0 when the id is unknown. */
	public SundryMaster getById(long id) {
		return InvSql.query("SELECT * FROM SUNDRY_MASTER WHERE ID = ?", id).getItem(SundryMaster.class);
	}

	/** The masters of the type whose name contains the keyword, in any case, by name. */
	public ArrayList<SundryMaster> search(String type, String keyword) {
		return InvSql.query("SELECT * FROM SUNDRY_MASTER WHERE MASTER_TYPE = ? AND UPPER(MASTER_NAME) LIKE ? "
				+ "ORDER BY MASTER_NAME", type, "%" + keyword.toUpperCase() + "%").getList(SundryMaster.class);
	}

}
