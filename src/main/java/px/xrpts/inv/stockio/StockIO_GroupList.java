package px.xrpts.inv.stockio;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * Inward and outward per group over the period; Enter passes the group id.
 */
public abstract class StockIO_GroupList extends StockIO_KeyList {

	public StockIO_GroupList() {
		super("INWARD AND OUTWARD OF GROUPS", "GROUP", InvVoucher::getGroupName);
	}

}
