package px.dordatix.ui.extr.master;

import px.dordatix.db.models.xtra.SundryMaster;

/**
 * Picker of a sundry master (brand, publisher ...).
 */
public abstract class SundryMasterSelector extends Selector<SundryMaster> {

	public SundryMasterSelector() {
		super(SundryMaster::getMasterName, SundryMaster::getId);
	}

}
