package px.xrpts.inv.stockio;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * Inward and outward per category over the period; Enter passes the category id.
 */
public abstract class StockIO_CatList extends StockIO_KeyList {

	public StockIO_CatList() {
		super("INWARD AND OUTWARD OF CATEGORIES", "CATEGORY", InvVoucher::getCategoryName);
	}

}
