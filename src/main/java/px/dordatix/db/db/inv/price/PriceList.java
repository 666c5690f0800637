/*
 * Keeps one batch row of InventoryList_B per price row: each getter runs the matching query, then
 * drops the rows whose price id came earlier in the list.
 */
package px.dordatix.db.db.inv.price;

import java.util.ArrayList;
import java.util.HashSet;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.models.inv.ViewInventory;

/**
 * Price lists: the batch rows of InventoryList_B, one per price row (its first stock row).
 */
public class PriceList extends InventoryList_B {

	public ArrayList<ViewInventory> getAllList() {
		return once(all());
	}

	public ArrayList<ViewInventory> getLatestList() {
		return once(latest());
	}

	public ArrayList<ViewInventory> getSearch(String text) {
		return once(search(text));
	}

	@Override
	public ArrayList<ViewInventory> getByCategory(long categoryId) {
		return once(byCategory(categoryId));
	}

	@Override
	public ArrayList<ViewInventory> getByGroup(long groupId) {
		return once(byGroup(groupId));
	}

	private static ArrayList<ViewInventory> once(ArrayList<ViewInventory> rows) {
		HashSet<Long> prices = new HashSet<>();
		// HashSet.add returns false for an id already seen, so only the first row of each price id
		// stays: stock rows 3 and 5 of price 7 keep 3, or 5 under latest()'s newest-first order.
		rows.removeIf(v -> !prices.add(v.getPricingId()));
		return rows;
	}

}
