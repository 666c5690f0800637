package px.xrpts.inv.lists;

import java.util.ArrayList;

import px.dordatix.db.models.inv.ViewInventory;

/**
 * The items of one brand or group (the constructor id), with a search; Enter opens the item's
 * inward and outward.
 */
public abstract class All_Items_WithFilter extends ItemRows {

	private final long id;

	public All_Items_WithFilter(long id) {
		super("LIST OF ITEMS", ITEM_COLUMNS, ITEM_ROW);
		this.id = id;
		addSearchField(text -> {
			if (text.isEmpty())
				loadData();
			else
				search(text);
		});
		keys().onENTER(() -> openItemIO(getLong(0)));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			setHeadline();
			loadData();
		});
	}

	public long getId() {
		return id;
	}

	public abstract void setHeadline();

	public abstract void loadData();

	public abstract void search(String text);

	public abstract void openItemIO(long itemId);

	/** Shows the items. */
	@Override
	public void setList(ArrayList<ViewInventory> list) {
		super.setList(list);
		setTableItems();
	}

}
