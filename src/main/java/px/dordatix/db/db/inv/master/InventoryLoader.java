package px.dordatix.db.db.inv.master;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.ViewInventory;

/**
 * One item, as a ViewInventory row or as its master for the edit form. Unknown rows come back
 * empty, with item id 0.
 */
public class InventoryLoader {

	/** The item with its latest price and its whole stock. */
	public ViewInventory getInventory(long itemId) {
		return InvSql.query(InvSql.view(true) + " WHERE X.ITEM_ID = ?", itemId).getItem(ViewInventory.class);
	}

	/** The item's batch in that godown, with its scheme prices. */
	public ViewInventory getInventory(long itemId, long godownId, String batchNo) {
		ViewInventory v = InvSql.query(InvSql.view(false) + " WHERE X.ITEM_ID = ? AND X.GODOWN_ID = ? AND X.BATCH_NO = ? "
				+ "ORDER BY X.PRICING_ID DESC", itemId, godownId, batchNo).getItem(ViewInventory.class);
		InvSql.withSchemes(new java.util.ArrayList<>(java.util.List.of(v)));
		return v;
	}

	public InvMaster getMaster(long itemId) {
		return InvSql.query("SELECT * FROM INVENTORY_MASTER WHERE ID = ?", itemId).getItem(InvMaster.class);
	}

}
