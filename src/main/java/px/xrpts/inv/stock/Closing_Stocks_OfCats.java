package px.xrpts.inv.stock;

import px.dordatix.db.models.inv.InvStock;

/**
 * Closing stock per category; Enter passes the category id.
 */
public abstract class Closing_Stocks_OfCats extends StockGroups {

	public Closing_Stocks_OfCats() {
		super("CLOSING STOCK OF CATEGORIES", "CATEGORY", s -> String.valueOf(s.getCategoryId()), InvStock::getCategoryName);
	}

	public abstract void onEnter(long categoryId);

	@Override
	void onRowEnter(String key) {
		onEnter(Long.parseLong(key));
	}

}
