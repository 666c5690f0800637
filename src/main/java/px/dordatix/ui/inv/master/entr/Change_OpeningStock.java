package px.dordatix.ui.inv.master.entr;

import px.dordatix.ui.inv.entr.Update_OpStock;

/**
 * Changes the opening stock of each stock row (batch and godown) of one item.
 */
public class Change_OpeningStock extends Update_OpStock {

	public Change_OpeningStock(long itemId) {
		super("S.INV_ID = ?", itemId);
		setTitle("OPENING STOCK OF ITEM");
	}
}
