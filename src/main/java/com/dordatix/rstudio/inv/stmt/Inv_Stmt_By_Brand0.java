/*
 * Brand picker that loads every master of type ITEM_BRAND in the background and shows them in the
 * inherited list. Enter opens a brand statement for the selected row's id, and Backspace in the
 * table returns focus to the search field.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.inv.filter.BrandSelector;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Inv_Stmt_By_Brand0 extends BrandSelector {

	ArrayList<SundryMaster> master = new ArrayList<>();

	@Override
	public void setHeadLine() {
		setTitlE("SELECT BRAND");
	}

	@Override
	public void loadData(String str) {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				// The search text is not passed on, so every brand is loaded whatever is typed.
				master = new SundryMasterLoader().getByType("ITEM_BRAND");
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
		// getId() comes from the inherited selector and becomes the new statement's filter id.
		tKey.onENTER(() -> new WindowOpener(this).OpenDown(new Inv_Stmt_By_Brand(getId())));
	}

}
