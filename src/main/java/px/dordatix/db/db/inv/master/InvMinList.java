package px.dordatix.db.db.inv.master;

import java.util.ArrayList;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.ViewInventory;

/**
 * Item lists, one row per item with its latest price and its whole stock.
 */
public class InvMinList {

	private static final String BY_NAME = " ORDER BY X.ITEM_NAME, X.PRICING_ID, X.STOCK_ID";

	private final boolean perItem;

	public InvMinList() {
		this(true);
	}

	/** perItem false gives one row per price row and stock row (InventoryList_B). */
	protected InvMinList(boolean perItem) {
		this.perItem = perItem;
	}

	public ArrayList<ViewInventory> all() {
		return list(BY_NAME);
	}

	/** The 100 newest rows, newest first. */
	public ArrayList<ViewInventory> latest() {
		return list(" ORDER BY X.ITEM_ID DESC, X.PRICING_ID DESC, X.STOCK_ID DESC FETCH FIRST 100 ROWS ONLY");
	}

	public ArrayList<ViewInventory> byCategory(long categoryId) {
		return list(" WHERE X.CATEGORY_ID = ?" + BY_NAME, categoryId);
	}

	public ArrayList<ViewInventory> byGroup(long groupId) {
		return list(" WHERE X.GROUP_ID = ?" + BY_NAME, groupId);
	}

	public ArrayList<ViewInventory> byBrand(long brandId) {
		return list(" WHERE X.BRAND_ID = ?" + BY_NAME, brandId);
	}

	public ArrayList<ViewInventory> byHSNCode(String hsnCode) {
		return list(" WHERE X.HSN_CODE = ?" + BY_NAME, hsnCode);
	}

	/** Rows whose code, name or barcode contains the text, in any case. */
	public ArrayList<ViewInventory> search(String text) {
		return list(" WHERE UPPER(CONCAT(X.ITEM_CODE, ' ', X.ITEM_NAME, ' ', X.BARCODE)) LIKE ?" + BY_NAME,
				"%" + text.toUpperCase() + "%");
	}

	private ArrayList<ViewInventory> list(String tail, Object... params) {
		return InvSql.withSchemes(InvSql.query(InvSql.view(perItem) + tail, params).getList(ViewInventory.class));
	}

}
