package px.dordatix.db.db.inv.master;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.ViewInventory;

/**
 * Price and stock rows of an item for purchase entry. A price row without stock is found too (its
 * id and stock are 0); no match gives an empty row with item id 0.
 */
public class FSN_InventoryLoader {

	public ViewInventory getBySizeNColor(long itemId, String size, String color) {
		return first(" WHERE X.ITEM_ID = ? AND X.SIZE_NAME = ? AND X.COLOR_NAME = ?", itemId, size, color);
	}

	public ViewInventory getByBarcode(long itemId, String barcode) {
		return first(" WHERE X.ITEM_ID = ? AND X.BARCODE = ?", itemId, barcode);
	}

	public ViewInventory getByStockId(long stockId) {
		return first(" WHERE X.STOCK_ID = ?", stockId);
	}

	private ViewInventory first(String where, Object... params) {
		return InvSql.query(InvSql.view(false) + where + " ORDER BY X.PRICING_ID DESC, X.STOCK_ID", params)
				.getItem(ViewInventory.class);
	}

}
