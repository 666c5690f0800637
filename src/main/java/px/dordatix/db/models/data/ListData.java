package px.dordatix.db.models.data;

import java.util.ArrayList;

import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.xtra.SundryMaster;

/**
 * The colors and sizes offered by the entry screens (sundry masters of types "COLOR" and "SIZE").
 * They are empty until load() runs.
 */
public class ListData {

	public static ArrayList<SundryMaster> colorList = new ArrayList<>();
	public static ArrayList<SundryMaster> sizeList = new ArrayList<>();

	public static void load() {
		colorList = new SundryMasterLoader().getByType("COLOR");
		sizeList = new SundryMasterLoader().getByType("SIZE");
	}

}
