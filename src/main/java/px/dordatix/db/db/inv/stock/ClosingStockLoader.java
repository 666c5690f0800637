package px.dordatix.db.db.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.ViewInventory;

/**
 * Closing stock, as one InvStock per item (with its group, category, brand and HSN, for the
 * summaries and filters), or through summary*() as one ViewInventory per stock row.
 */
public class ClosingStockLoader {

	private ArrayList<ViewInventory> list = new ArrayList<>();

	public ArrayList<InvStock> getClosingStock() {
		return items("");
	}

	public ArrayList<InvStock> getClosingStock_FilterBrand(long brandId) {
		return items(" WHERE X.BRAND_ID = ?", brandId);
	}

	public ArrayList<InvStock> getClosingStock_FilterCats(long categoryId) {
		return items(" WHERE X.CATEGORY_ID = ?", categoryId);
	}

	public ArrayList<InvStock> getClosingStock_FilterGroup(long groupId) {
		return items(" WHERE X.GROUP_ID = ?", groupId);
	}

	/** Item rows meeting the condition, by name. */
	ArrayList<InvStock> items(String where, Object... params) {
		return InvSql.query(InvSql.stock(true) + where + " ORDER BY X.ITEM_NAME", params).getList(InvStock.class);
	}

	/**
	 * Every stock row; rows at zero only with zeroStock. The product value is the cost without tax
	 * per sub-unit, the one valuation method there is (0).
	 */
	public ClosingStockLoader summary(boolean zeroStock, int valMethod) {
		return rows(zeroStock ? "" : " AND X.CLOSING_STOCK <> 0");
	}

	public ClosingStockLoader summaryByGroup(long groupId) {
		return rows(" AND X.GROUP_ID = ?", groupId);
	}

	public ClosingStockLoader summaryByGodown(long godownId) {
		return rows(" AND X.GODOWN_ID = ?", godownId);
	}

	public ArrayList<ViewInventory> getList() {
		return list;
	}

	private ClosingStockLoader rows(String and, Object... params) {
		list = InvSql.query(InvSql.view(false) + " WHERE X.STOCK_ID IS NOT NULL" + and
				+ " ORDER BY X.ITEM_NAME, X.PRICING_ID, X.STOCK_ID", params).getList(ViewInventory.class);
		return this;
	}

}
