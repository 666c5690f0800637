package px.dordatix.db.db.inv.price;

import java.util.ArrayList;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.models.inv.ViewInventory;

/**
 * Price lists: the batch rows of InventoryList_B, one per price row (and stock row).
 */
public class PriceList extends InventoryList_B {

	public ArrayList<ViewInventory> getAllList() {
		return all();
	}

	public ArrayList<ViewInventory> getLatestList() {
		return latest();
	}

	public ArrayList<ViewInventory> getSearch(String text) {
		return search(text);
	}

}
