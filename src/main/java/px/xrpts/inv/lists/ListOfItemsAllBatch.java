package px.xrpts.inv.lists;

import java.awt.event.KeyEvent;

/**
 * The item list with one row per batch (stock row). Enter, I and P act on the selected batch;
 * L prints its barcode.
 */
public abstract class ListOfItemsAllBatch extends ListOfAllItems {

	public ListOfItemsAllBatch() {
		super(BATCH_COLUMNS, BATCH_ROW, 0, null);
		keys().runOnKey(KeyEvent.VK_L, () -> printBarcode(stockId()));
	}

	private long stockId() {
		return getLong(1);
	}

	@Override
	public void changePrice(long itemId) {
		changePrice(itemId, stockId());
	}

	@Override
	public void showStockDetail(long itemId) {
		viewStockDetail(stockId());
	}

	@Override
	public void viewItemIO(long itemId) {
		viewItemIO(itemId, stockId());
	}

	public abstract void changePrice(long itemId, long stockId);

	public abstract void printBarcode(long stockId);

	public abstract void viewStockDetail(long stockId);

	public abstract void viewItemIO(long itemId, long stockId);

	@Override
	public abstract void setColumns();

	@Override
	public abstract void setTableAction();

}
