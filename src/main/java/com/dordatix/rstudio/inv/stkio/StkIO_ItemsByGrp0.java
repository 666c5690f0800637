/*
 * Shows the groups that match the search text, and opens the stock inward and outward window for
 * the group chosen with Enter.
 */
package com.dordatix.rstudio.inv.stkio;

import javax.swing.JTable;
import javax.swing.JTextField;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.ui.extr.master.GroupCategorySelector;

import uiAction.win.WindowOpener;

/**
 * Group picker; Enter opens the inward and outward of the items of the selected group.
 */
public class StkIO_ItemsByGrp0 extends GroupCategorySelector {

	@Override
	public void setHeadLine() {
		setTitlE("SELECT GROUP");
	}

	@Override
	public void loadData(String searchText) {
		// Groups are searched through CategoryLoader, like categories, and the result list fills
		// the table.
		load(() -> new CategoryLoader().searchGroup(searchText).getList(), this::setList);
	}

	@Override
	public void tableActions(JTable table, JTextField searchField) {
		keys().onBACKSPACE(searchField::grabFocus);
		// getId is read when Enter is pressed, so it is the row selected then.
		keys().onENTER(() -> new WindowOpener(this).OpenDown(new StkIO_ItemsByGrp(getId())));
	}

}
