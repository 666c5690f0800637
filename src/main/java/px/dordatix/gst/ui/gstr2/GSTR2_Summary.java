package px.dordatix.gst.ui.gstr2;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.gst.ui.RateSummary;

/**
 * GSTR-2: the inward supplies of a period by rate, from registered and unregistered parties, and
 * the purchase returns and debit notes as debit notes.
 */
public class GSTR2_Summary extends RateSummary {

	public GSTR2_Summary() {
		super("GSTR-2", new int[] { VchGroups.PURCHASE, VchGroups.PURCHASE_RETURN, VchGroups.DEBIT_NOTE },
				"From registered", "From unregistered", "Debit notes (purchase returns)");
	}

}
