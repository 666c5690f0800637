package px.xrpts.inv.stockio;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * Inward and outward per brand over the period; Enter passes the brand id.
 */
public abstract class StockIO_BrandList extends StockIO_KeyList {

	public StockIO_BrandList() {
		super("INWARD AND OUTWARD OF BRANDS", "BRAND", InvVoucher::getBrandName);
	}

}
