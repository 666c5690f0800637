package px.dordatix.db.db.inv.master;

import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.db.inv.price.PriceSave;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.InvStock;

/**
 * Writes items: a new item with its first price and stock row, changes to an item, and the
 * deletion of a stock row.
 */
public class InventorySave {

	/** Writes the master, price and stock rows in one transaction. */
	public void createNew(InvMaster m, InvPrice p, InvStock s) {
		DbLoader.transaction(() -> {
			update(m);
			new PriceSave().addBatch(p, s);
		});
	}

	/** Writes every field of the item over the stored row. */
	public void update(InvMaster m) {
		DbLoader.save("INVENTORY_MASTER", m);
	}

	/** Returns the number of rows deleted. */
	public int deleteStock(long stockId) {
		return InvSql.query("DELETE FROM INVENTORY_STOCK WHERE ID = ?", stockId).execute();
	}

}
