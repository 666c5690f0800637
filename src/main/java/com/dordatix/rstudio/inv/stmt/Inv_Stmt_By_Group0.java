/*
 * Group picker that runs the typed text through the group search in the background and shows the
 * matches in the inherited list. Enter opens the group statement for the selected id, and
 * Backspace returns focus to the search field.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.ui.extr.master.GroupCategorySelector;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Inv_Stmt_By_Group0 extends GroupCategorySelector {

	ArrayList<InvCategory> master = new ArrayList<>();

	@Override
	public void setHeadLine() {
		setTitlE("SELECT GROUP");
	}

	@Override
	public void loadData(String searchText) {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				// Each search replaces the shared list directly; when searches overlap, whichever
				// finishes last is shown.
				master = new CategoryLoader().searchGroup(searchText).getList();
				return null;
			}

			@Override
			protected void done() {
				setList(master);
			}
		};

		sw.execute();

	}

	@Override
	public void tableActions(JTable table, JTextField TF_Search) {

		TableKeysAction tKey = new TableKeysAction(table);
		tKey.onBACKSPACE(() -> TF_Search.grabFocus());
		// getId() from the inherited selector becomes the statement's group filter id.
		tKey.onENTER(() -> new WindowOpener(this).OpenDown(new Inv_Stmt_By_Group(getId())));

	}

}
