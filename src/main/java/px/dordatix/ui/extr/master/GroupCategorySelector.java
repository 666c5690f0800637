package px.dordatix.ui.extr.master;

import px.dordatix.db.models.inv.InvCategory;

/**
 * Picker of a group or category.
 */
public abstract class GroupCategorySelector extends Selector<InvCategory> {

	public GroupCategorySelector() {
		super(InvCategory::getCategoryName, InvCategory::getId);
	}

}
