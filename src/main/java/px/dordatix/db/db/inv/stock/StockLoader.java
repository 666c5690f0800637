package px.dordatix.db.db.inv.stock;

import java.util.Optional;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.InvStock;

/**
 * The stock of one item or one stock row, with its stored opening and computed closing stock.
 */
public class StockLoader {

	/** The item's stock summed over its stock rows; the id is the item id. */
	public InvStock getStockByItemId(long itemId) {
		return InvSql.query(InvSql.stock(true) + " WHERE X.ITEM_ID = ?", itemId).getItem(InvStock.class);
	}

	/** The same lookup as getStockByItemId. */
	public Optional<InvStock> byId(long itemId) {
		return Optional.of(getStockByItemId(itemId));
	}

	public InvStock getByStockId(long stockId) {
		return InvSql.query(InvSql.stock(false) + " WHERE X.STOCK_ID = ?", stockId).getItem(InvStock.class);
	}

}
