package px.dordatix.db.db.inv.price;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.db.db.inv.stock.StockSave;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.InvStock;

/**
 * Writes price rows of an existing item.
 */
public class PriceSave {

	private InvPrice price;

	public PriceSave() {
	}

	public PriceSave(InvPrice price) {
		this.price = price;
	}

	/** A new price row and its stock row, in one transaction. */
	public void addBatch(InvPrice p, InvStock s) {
		DbLoader.transaction(() -> {
			new PriceSave(p).insert();
			new StockSave().save(s);
		});
	}

	/** Writes the price row; a row with id 0 gets a new id first. */
	public void insert() {
		if (price.getId() == 0)
			price.setId(AutoIncrement.get().getId());
		DbLoader.save("INVENTORY_PRICE", price);
	}

}
