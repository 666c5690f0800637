package px.xrpts.inv.stockio;

import com.dordatix.fsn.inv.stokio.FSNItemIO_Monthly_byItemId;

/**
 * One item's inward and outward month by month (FSNItemIO_Monthly_byItemId); Enter on a row hands
 * the item to openItemIO.
 */
public abstract class ItemIO_Monthly extends FSNItemIO_Monthly_byItemId {

	private final long itemId;

	public ItemIO_Monthly(long itemId) {
		super(itemId);
		this.itemId = itemId;
	}

	public abstract void openItemIO(long itemId);

	@Override
	public void setTableAction() {
		keys().onENTER(() -> openItemIO(itemId));
	}

}
