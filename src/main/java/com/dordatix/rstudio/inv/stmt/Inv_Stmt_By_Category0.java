/*
 * Category picker that searches categories by the typed text in the background and shows the
 * matches in the inherited list. Enter opens the category statement for the selected id, and
 * Backspace returns focus to the search field. A counter tags each search, so results arriving out
 * of order cannot replace newer ones.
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

public class Inv_Stmt_By_Category0 extends GroupCategorySelector {

	ArrayList<InvCategory> master = new ArrayList<>();
	/**
	 * Counts searches started; its latest value marks the only search allowed to fill the list.
	 */
	int loads = 0;

	@Override
	public void setHeadLine() {
		setTitlE("SELECT CATEGORY");
	}

	@Override
	public void loadData(String searchText) {

		// For example, two quick keystrokes start loads 1 and 2. If load 1 finishes last, loads is
		// already 2, so its result is dropped.
		int load = ++loads;
		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			// Each worker holds its own result, so a stale search never touches the shared list
			// before the check in done().
			ArrayList<InvCategory> found;

			@Override
			protected Void doInBackground() throws Exception {
				found = new CategoryLoader().searchCategory(searchText).getList();
				return null;
			}

			@Override
			protected void done() {
				// Only the newest search fills the list; an older one finishing late is dropped.
				if (load == loads) {
					master = found;
					setList(master);
				}
			}
		};

		sw.execute();

	}

	@Override
	public void tableActions(JTable table, JTextField TF_Search) {

		TableKeysAction tKey = new TableKeysAction(table);
		tKey.onBACKSPACE(() -> TF_Search.grabFocus());
		tKey.onENTER(() -> new WindowOpener(this).OpenDown(new Inv_Stmt_By_Category(getId())));
	}

}
