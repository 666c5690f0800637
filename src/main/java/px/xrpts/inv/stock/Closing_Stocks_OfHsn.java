package px.xrpts.inv.stock;

import px.dordatix.db.models.inv.InvStock;

/**
 * Closing stock per HSN/SAC code; Enter passes the code.
 */
public abstract class Closing_Stocks_OfHsn extends StockGroups {

	public Closing_Stocks_OfHsn() {
		super("CLOSING STOCK OF HSN/SAC", "HSN/SAC", InvStock::getHsnCode, InvStock::getHsnCode);
	}

	public abstract void onEnter(String hsn);

	@Override
	void onRowEnter(String key) {
		onEnter(key);
	}

}
