package px.xrpts.inv.stock;

import px.dordatix.db.models.inv.InvStock;

/**
 * Closing stock per group; Enter passes the group id.
 */
public abstract class Closing_Stocks_OfGroup extends StockGroups {

	public Closing_Stocks_OfGroup() {
		super("CLOSING STOCK OF GROUPS", "GROUP", s -> String.valueOf(s.getGroupId()), InvStock::getGroupName);
	}

	public abstract void onEnter(long groupId);

	@Override
	void onRowEnter(String key) {
		onEnter(Long.parseLong(key));
	}

}
