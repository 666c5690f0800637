/*
 * Category picker over GroupCategorySelector: each search text reloads the categories matching it
 * off the event thread, and the subclass decides what Enter and Ctrl+Enter do with the selected
 * id.
 */
package px.xrpts.inv.grps;

import javax.swing.JTable;
import javax.swing.JTextField;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.ui.extr.master.GroupCategorySelector;

/**
 * The list of categories, with a search. Enter and Ctrl+Enter pass the category id.
 */
public abstract class ListOfCats extends GroupCategorySelector {

	@Override
	public void setHeadLine() {
		setTitlE("LIST OF CATEGORIES");
	}

	@Override
	public void loadData(String text) {
		load(() -> new CategoryLoader().searchCategory(text).getList(), this::setList);
	}

	@Override
	public void tableActions(JTable table, JTextField searchField) {
		// Both keys read the id of the row selected at the moment of the key press.
		keys().onENTER(() -> onTableEnter(getId()));
		keys().onCtrlEnter(() -> onTableCtrlEnter(getId()));
	}

	public abstract void onTableEnter(long catId);

	public abstract void onTableCtrlEnter(long catId);

}
