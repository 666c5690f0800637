/*
 * Stock summary of all items: the zero-stock box switches between loadAll and loadZeroStock(1),
 * and the columns are set before the first load.
 */
package px.xrpts.inv.stock;

/**
 * Stock summary of all items, with the zero-stock option.
 */
public abstract class Summary_OfItems extends ItemStocks {

	public Summary_OfItems() {
		super("STOCK SUMMARY");
		zeroOption(this::loadAll, this::loadZeroStock);
		addPrint(this::print);
		whenBuilt(() -> {
			setTColumns(getTColumns());
			loadAll();
		});
	}

	public abstract void loadAll();

	public abstract void loadZeroStock(int threshold);

	public abstract void print();

	public void loadTotal() {
		setTotalQnty();
	}

}
