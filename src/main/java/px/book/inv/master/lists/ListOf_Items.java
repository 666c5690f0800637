package px.book.inv.master.lists;

import javax.swing.JTextField;

import px.xrpts.inv.lists.ItemRows;

import uiAction.table.TableRowFilter;

/**
 * The items of one filter id (a group or category), with a search over the rows shown.
 */
public abstract class ListOf_Items extends ItemRows {

	private final long filtId;

	public ListOf_Items(long filtId) {
		super("LIST OF ITEMS", ITEM_COLUMNS, ITEM_ROW);
		this.filtId = filtId;
		JTextField search = addSearchField(text -> {
		});
		new TableRowFilter(getTable()).filterOnKeyPress(search);
		addPrint(null);
		whenBuilt(() -> {
			setTColumns(getTColumns());
			setHeadLine();
			loadData();
		});
	}

	public long getFiltId() {
		return filtId;
	}

	public abstract void setHeadLine();

	public abstract void loadData();

}
