package com.dordatix.rstudio.inv.expiry;

import java.util.ArrayList;
import java.util.Comparator;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.lists.ItemRows;

/**
 * Expired items: the batches whose expiry date has passed, by expiry date.
 */
public class Items_Expiry_All extends ItemRows {

	public Items_Expiry_All() {
		this("EXPIRED ITEMS");
	}

	Items_Expiry_All(String title) {
		super(title, BATCH_COLUMNS, BATCH_ROW);
		addPrint(() -> printRpt(getTitle(), "", "inv_expiry"));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			loadData();
		});
	}

	/** {first, last} expiry date (ms) of the batches listed: those expired before now. */
	long[] range(long now) {
		return new long[] { 1, now - 1 };
	}

	void loadData() {
		long[] range = range(System.currentTimeMillis());
		load(() -> {
			ArrayList<ViewInventory> list = new InventoryList_B().getAll();
			list.removeIf(v -> v.getExpDate() < range[0] || v.getExpDate() > range[1]);
			list.sort(Comparator.comparingLong(ViewInventory::getExpDate));
			return list;
		}, this::setItemList);
	}

}
