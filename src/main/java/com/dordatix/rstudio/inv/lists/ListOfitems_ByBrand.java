/*
 * Shows the items of one brand, the brand id coming from the constructor. loadData reads the
 * brand's master record and its items in one background task. Back on the event thread, it
 * retitles the window with the brand name and fills the list. search queries all batched items by
 * keyword and narrows them to this brand before display.
 */
package com.dordatix.rstudio.inv.lists;

import com.dordatix.rstudio.inv.stkio.Monthly_ItemIO;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.inv.lists.All_Items_WithFilter;

import uiAction.win.WindowOpener;

public class ListOfitems_ByBrand extends All_Items_WithFilter {

	public ListOfitems_ByBrand(long id) {
		super(id);
	}

	@Override
	public void setHeadline() {
		setTitlE("ITEM LIST BY BRAND");
	}

	@Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				// Both reads run on the worker thread, so done() can use sMaster and list without
				// further calls.
				sMaster = new SundryMasterLoader().getById(getId());
				list = new InvMinList().byBrand(getId());

				return null;
			}

			@Override
			protected void done() {

				// This replaces the generic title that setHeadline set, once the brand name is
				// known.
				setTitlE("ITEM LIST | " + sMaster.getMasterName());
				setList(list);
			}
		};
		task.execute();

	}

	@Override
	public void search(String keyword) {

		SwingWorker<Void, Void> task = new SwingWorker<>() {

			// The search's own results, apart from the brand's list the first load fills.
			ArrayList<ViewInventory> found;

			@Override
			protected Void doInBackground() throws Exception {

				found = new InventoryList_B().search(keyword);

				return null;
			}

			@Override
			protected void done() {

				// keep only the search results that belong to this brand
				ArrayList<ViewInventory> tlist = new ArrayList();
				for (ViewInventory inv : found) {
					if (inv.getBrandId() == getId()) {
						tlist.add(inv);
					}
				}

				setList(tlist);
			}
		};
		task.execute();

	}

	/**
	 * Starts as an empty record and is replaced by the loaded brand in loadData.
	 */
	SundryMaster sMaster = new SundryMaster();

	ArrayList<ViewInventory> list = new ArrayList();

	@Override
	public void openItemIO(long invId) {

		new WindowOpener(this).OpenDown(new Monthly_ItemIO(invId));
	}

}
