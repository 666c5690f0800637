package px.dordatix.ui.inv.category.entr;

/**
 * Adds (id 0) or changes an item group.
 */
public class Inventory_Group_Add extends Inventory_Category_Add {

	public Inventory_Group_Add(long id) {
		super(id, 1, "GROUP");
	}
}
