package px.xrpts.inv.stock;

import px.dordatix.db.models.inv.InvStock;

/**
 * Closing stock per brand; Enter passes the brand id.
 */
public abstract class Closing_Stocks_OfBrands extends StockGroups {

	public Closing_Stocks_OfBrands() {
		super("CLOSING STOCK OF BRANDS", "BRAND", s -> String.valueOf(s.getBrandId()), InvStock::getBrandName);
	}

	public abstract void onEnter(long brandId);

	@Override
	void onRowEnter(String key) {
		onEnter(Long.parseLong(key));
	}

}
