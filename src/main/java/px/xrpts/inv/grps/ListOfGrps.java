package px.xrpts.inv.grps;

import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.ui.extr.master.GroupCategorySelector;

/**
 * The list of groups, with a search. Enter and Ctrl+Enter pass the group id; CATEGORIES (or C)
 * opens the categories.
 */
public abstract class ListOfGrps extends GroupCategorySelector {

	public ListOfGrps() {
		button("CATEGORIES", this::openCategories);
	}

	@Override
	public void setHeadLine() {
		setTitlE("LIST OF GROUPS");
	}

	@Override
	public void loadData(String text) {
		load(() -> new CategoryLoader().searchGroup(text).getList(), this::setList);
	}

	@Override
	public void tableActions(JTable table, JTextField searchField) {
		keys().onENTER(() -> onTableEnter(getId()));
		keys().onCtrlEnter(() -> onTableCtrlEnter(getId()));
		keys().runOnKey(KeyEvent.VK_C, this::openCategories);
	}

	public abstract void onTableEnter(long grpId);

	public abstract void onTableCtrlEnter(long grpId);

	public abstract void openCategories();

}
