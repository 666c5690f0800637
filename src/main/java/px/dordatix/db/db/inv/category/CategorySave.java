package px.dordatix.db.db.inv.category;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.db.models.inv.InvCategory;

/**
 * Writes a group or category.
 */
public class CategorySave {

	private final InvCategory category;

	public CategorySave(InvCategory category) {
		this.category = category;
	}

	/** Writes the row under a new id; returns the id. */
	public long insert() {
		category.setId(AutoIncrement.get().getId());
		DbLoader.save("INVENTORY_CATEGORY", category);
		return category.getId();
	}

}
