package px.dordatix.ui.pos.reports.items;

/**
 * The voucher lines of one item over the fixed period given by the opening screen; the subclass
 * binds the table's keys. Excel runs exportToXL, the shown columns' export unless overridden.
 */
public abstract class Item_Detail extends px.xrpts.pos.items.Item_Detail {

	public Item_Detail(long inventoryId, long dateFrom, long dateTo) {
		super(inventoryId, new long[] { dateFrom, dateTo });
		button("Excel", this::exportToXL);
	}

	public abstract void setTableKeys();

	@Override
	protected void bindKeys() {
		setTableKeys();
	}

	@Override
	public void onTKeyEnter(long lineId) {
	}

	public long getDateFrom() {
		return getPeriod()[0];
	}

	public long getDateTo() {
		return getPeriod()[1];
	}

}
