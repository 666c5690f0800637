package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The stock-journal entry screen: items out (consumption) and items in (production), each line with its own direction.
 */
public class StockJournal extends VchEntry {

	public StockJournal() {
		this(0);
	}

	public StockJournal(long vchId) {
		super(VchGroups.STOCK_JOURNAL, vchId);
	}
}
