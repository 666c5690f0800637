package px.xrpts.inv.pricing;

import px.xrpts.inv.lists.ItemRows;

import uiAction.win.WinKeysAction;

/**
 * The price list, one row per price row, with a search and category and group filters. Keys:
 * Enter edits the selected price, Ctrl+Enter the item, B adds a batch, F5 reloads.
 */
public abstract class PriceList_AllItems extends ItemRows {

	public PriceList_AllItems() {
		super("PRICE LIST", PRICE_COLUMNS, PRICE_ROW);
		addSearchField(text -> {
			if (text.isEmpty())
				loadData();
			else
				searchItem(text.toUpperCase());
		});
		catGroupFilters(this::loadByCategory, this::loadByGroup, this::loadData);
		addPrint(() -> printRpt("PRICE LIST", "", "inv_price_list"));
		keys().onENTER(() -> updatePrice(getLong(1), getLong(0)));
		keys().onCtrlEnter(() -> updateItem(getLong(1)));
		keys().onB(() -> addBatch(getLong(1)));
		new WinKeysAction(this).setF5(this::loadData);
		whenBuilt(() -> {
			setColumns();
			loadData();
		});
	}

	public abstract void loadData();

	public abstract void searchItem(String text);

	public abstract void loadByGroup(long groupId);

	public abstract void loadByCategory(long catId);

	public abstract void updateItem(long itemId);

	public abstract void updatePrice(long itemId, long priceId);

	public abstract void addBatch(long itemId);

	public abstract void setColumns();

}
