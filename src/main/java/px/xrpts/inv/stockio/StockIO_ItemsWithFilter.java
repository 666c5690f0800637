package px.xrpts.inv.stockio;

/**
 * Inward and outward of the items of one brand, category, group or supplier: the constructor id.
 */
public abstract class StockIO_ItemsWithFilter extends StockIO_AllItems {

	private final long id;

	public StockIO_ItemsWithFilter(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	@Override
	public abstract void setHeadline();

	@Override
	public abstract void loadData();

}
