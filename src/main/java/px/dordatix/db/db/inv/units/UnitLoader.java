package px.dordatix.db.db.inv.units;

import java.util.ArrayList;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.InvUnits;

/**
 * The units of measure.
 */
public class UnitLoader {

	public static ArrayList<InvUnits> getInvUnits() {
		return InvSql.query("SELECT * FROM INVENTORY_UNITS ORDER BY UNIT").getList(InvUnits.class);
	}

	/** The unit, or null when there is no such unit. */
	public static InvUnits getUnit(String unit) {
		ArrayList<InvUnits> l = InvSql.query("SELECT * FROM INVENTORY_UNITS WHERE UNIT = ?", unit).getList(InvUnits.class);
		return l.isEmpty() ? null : l.get(0);
	}

}
