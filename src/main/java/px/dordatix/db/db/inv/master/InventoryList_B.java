package px.dordatix.db.db.inv.master;

import java.util.ArrayList;

import px.dordatix.db.models.inv.ViewInventory;

/**
 * Batch lists: one row per price row and each of its stock rows.
 */
public class InventoryList_B extends InvMinList {

	public InventoryList_B() {
		super(false);
	}

	public ArrayList<ViewInventory> getAll() {
		return all();
	}

	public ArrayList<ViewInventory> getByCategory(long categoryId) {
		return byCategory(categoryId);
	}

	public ArrayList<ViewInventory> getByGroup(long groupId) {
		return byGroup(groupId);
	}

}
