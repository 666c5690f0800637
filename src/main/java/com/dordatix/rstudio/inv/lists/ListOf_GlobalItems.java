package com.dordatix.rstudio.inv.lists;

import px.book.inv.master.lists.ListOf_Items;
import px.dordatix.db.db.inv.master.InvMinList;

/**
 * Global items: every item of the catalogue, with a search over the rows.
 */
public class ListOf_GlobalItems extends ListOf_Items {

	public ListOf_GlobalItems() {
		super(0);
	}

	@Override
	public void setHeadLine() {
		setTitlE("GLOBAL ITEMS");
	}

	@Override
	public void loadData() {
		load(() -> new InvMinList().all(), this::setItemList);
	}

}
