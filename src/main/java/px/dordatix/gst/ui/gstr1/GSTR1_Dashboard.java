package px.dordatix.gst.ui.gstr1;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.gst.ui.RateSummary;

/**
 * GSTR-1: the outward supplies of a period by rate, to registered (B2B) and unregistered (B2C)
 * parties, and the sale returns as credit notes.
 */
public class GSTR1_Dashboard extends RateSummary {

	public GSTR1_Dashboard() {
		super("GSTR-1", new int[] { VchGroups.SALE, VchGroups.SALE_RETURN }, "B2B (registered)", "B2C (unregistered)",
				"Credit notes (sale returns)");
	}

}
