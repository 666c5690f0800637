package px.dordatix.db.db.inv.category;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvCategory;

/**
 * All groups or all categories, by name (the unfiltered CategoryLoader search).
 */
public class CategoryList {

	private ArrayList<InvCategory> list = new ArrayList<>();

	public CategoryList loadGroup() {
		list = new CategoryLoader().searchGroup("").getList();
		return this;
	}

	public CategoryList loadCategory() {
		list = new CategoryLoader().searchCategory("").getList();
		return this;
	}

	public ArrayList<InvCategory> getList() {
		return list;
	}

}
