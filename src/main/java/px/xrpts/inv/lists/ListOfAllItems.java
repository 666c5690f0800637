package px.xrpts.inv.lists;

import px.dordatix.db.models.inv.ViewInventory;

import uiAction.win.WinKeysAction;

/**
 * The item list: the newest items on open, all of them on F5 or ALL ITEMS, a search, and category
 * and group filters (only without a filter id or text). Keys on the selected item: Enter stock
 * detail, I inward/outward, P price, O opening stock, B new batch, Ctrl+Enter update.
 */
public abstract class ListOfAllItems extends ItemRows {

	private final long filterId;
	private final String filterStr;

	public ListOfAllItems() {
		this(ITEM_COLUMNS, ITEM_ROW, 0, null);
	}

	public ListOfAllItems(long filterId) {
		this(ITEM_COLUMNS, ITEM_ROW, filterId, null);
	}

	public ListOfAllItems(String filterStr) {
		this(ITEM_COLUMNS, ITEM_ROW, 0, filterStr);
	}

	ListOfAllItems(String[] columns, Row<ViewInventory> row, long filterId,
			String filterStr) {
		super("LIST OF ALL ITEMS", columns, row);
		this.filterId = filterId;
		this.filterStr = filterStr;
		if (filterId == 0 && filterStr == null) {
			addSearchField(text -> {
				if (text.isEmpty())
					loadLatest();
				else
					loadSearch(text);
			});
			catGroupFilters(this::loadByCategory, this::loadByGroup, this::loadLatest);
			button("ALL ITEMS", this::loadAll);
			new WinKeysAction(this).setF5(this::loadAll);
		}
		keys().onENTER(() -> showStockDetail(getLong(0)));
		keys().onI(() -> viewItemIO(getLong(0)));
		keys().onP(() -> changePrice(getLong(0)));
		keys().onO(() -> openingStock(getLong(0)));
		keys().onB(() -> newBatch(getLong(0)));
		keys().onCtrlEnter(() -> updateItem(getLong(0)));
		whenBuilt(() -> {
			setColumns();
			setHeadLine();
			setTableAction();
			loadLatest();
		});
	}

	public long getFilterId() {
		return filterId;
	}

	public String getFilterStr() {
		return filterStr;
	}

	public abstract void setHeadLine();

	public abstract void loadAll();

	public abstract void loadLatest();

	public abstract void loadByCategory(long catId);

	public abstract void loadByGroup(long grpId);

	public abstract void loadSearch(String text);

	public abstract void openingStock(long itemId);

	public abstract void changePrice(long itemId);

	public abstract void updateItem(long itemId);

	public abstract void newBatch(long itemId);

	public void showStockDetail(long itemId) {
	}

	public void viewItemIO(long itemId) {
	}

	public void setColumns() {
		setTColumns(getTColumns());
	}

	public void setTableAction() {
	}

}
