package px.dordatix.db.db.inv.category;

import java.util.ArrayList;
import java.util.Optional;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.InvCategory;

/**
 * Reads groups (PID 1) and categories (PID 2) of INVENTORY_CATEGORY.
 */
public class CategoryLoader {

	private ArrayList<InvCategory> list = new ArrayList<>();

	/** The group or category of that name; one with id 0 when there is none. */
	public Optional<InvCategory> getByName(String name) {
		return Optional.of(InvSql.query("SELECT * FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = ? ORDER BY ID", name)
				.getItem(InvCategory.class));
	}

	/** The group or category; one with id 0 when the id is unknown. */
	public Optional<InvCategory> getById(long id) {
		return Optional.of(InvSql.query("SELECT * FROM INVENTORY_CATEGORY WHERE ID = ?", id).getItem(InvCategory.class));
	}

	public CategoryLoader searchCategory(String text) {
		return search(2, text);
	}

	public CategoryLoader searchGroup(String text) {
		return search(1, text);
	}

	private CategoryLoader search(long pid, String text) {
		list = InvSql.query("SELECT * FROM INVENTORY_CATEGORY WHERE PID = ? AND UPPER(CATEGORY_NAME) LIKE ? "
				+ "ORDER BY CATEGORY_NAME", pid, "%" + text.toUpperCase() + "%").getList(InvCategory.class);
		return this;
	}

	public ArrayList<InvCategory> getList() {
		return list;
	}

}
