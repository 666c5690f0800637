package px.dordatix.db.db.inv;

import java.util.ArrayList;
import java.util.HashMap;

import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.db.models.inv.ViewInventory;

/**
 * The SQL shared by the inventory loaders. Item rows join the master to a price row, its stock
 * and the group, category, brand, tax and godown names, as the derived table X. Closing stock is
 * always the opening stock plus the inward and less the outward voucher lines; values are the
 * quantity (in the sub-unit) times the cost without tax per sub-unit of the row's price row (per
 * item: its latest price row).
 */
public final class InvSql {

	private InvSql() {
	}

	/** Σ inward − Σ outward of the voucher lines V that meet the condition. */
	public static String io(String cond) {
		return "COALESCE((SELECT SUM(CASE V.STOCK_IO WHEN 'I' THEN V.QNTY_SHIPPED WHEN 'O' THEN -V.QNTY_SHIPPED "
				+ "ELSE 0 END) FROM INV_VOUCHER V WHERE " + cond + "), 0)";
	}

	private static final String ITEM_OPENING = "(SELECT COALESCE(SUM(OPENING_STOCK), 0) FROM INVENTORY_STOCK "
			+ "WHERE INV_ID = M.ID)";

	private static final String COLUMNS = "M.ID AS ITEM_ID, M.ID AS INV_ID, M.ITEM_CODE, M.ITEM_NAME, M.HSN_CODE, "
			+ "M.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME, M.CATEGORY_ID, C.CATEGORY_NAME, M.BRAND_ID, "
			+ "B.MASTER_NAME AS BRAND_NAME, M.HAS_SIZE, M.HAS_COLOR, M.IS_GST_ON_PRICE, M.UNIT, M.ALT_UNIT, "
			+ "M.UNIT_CONVERSION, M.UNIT_DECIMAL_SCALE, M.PKGING_UNIT, M.SALE_DISC, P.ID AS PRICING_ID, P.BATCH_NO, "
			+ "P.BARCODE, P.SIZE_NAME, P.COLOR_NAME, P.EXP_DATE, P.MRP, P.COST_WITH_TAX, P.COST_WITHOUT_TAX, "
			+ "P.COST_WITHOUT_TAX_SU, P.PRICE_WITH_TAX, P.PRICE_WITHOUT_TAX, P.TAX_CLASS, T.TAX_NAME, "
			+ "P.TAX_PERCENTAGE, P.CESS_PERCENTAGE, P.TAX_TYPE, P.IS_GST_RCM, ";

	private static final String NAMES = " LEFT JOIN INVENTORY_CATEGORY G ON G.ID = M.GROUP_ID"
			+ " LEFT JOIN INVENTORY_CATEGORY C ON C.ID = M.CATEGORY_ID LEFT JOIN SUNDRY_MASTER B ON B.ID = M.BRAND_ID"
			+ " LEFT JOIN STATUTORY T ON T.ID = P.TAX_CLASS";

	/**
	 * X: one row per item (its latest price row, the stock of all its rows) or one row per price
	 * row and each of its stock rows (a price row without stock comes once, STOCK_ID null).
	 */
	private static String rows(boolean perItem) {
		if (perItem)
			return "(SELECT " + COLUMNS + "(SELECT MAX(ID) FROM INVENTORY_STOCK WHERE INV_ID = M.ID) AS STOCK_ID, "
					+ ITEM_OPENING + " AS OPENING_STOCK, " + ITEM_OPENING + " + " + io("V.ITEM_ID = M.ID")
					+ " AS CLOSING_STOCK FROM INVENTORY_MASTER M LEFT JOIN INVENTORY_PRICE P ON P.ID = "
					+ "(SELECT MAX(ID) FROM INVENTORY_PRICE WHERE INV_ID = M.ID)" + NAMES + ") X";
		return "(SELECT " + COLUMNS + "S.ID AS STOCK_ID, S.GODOWN_ID, W.GODOWN_NAME, S.OPENING_STOCK, S.OPENING_STOCK + "
				+ io("V.STOCK_ID = S.ID") + " AS CLOSING_STOCK FROM INVENTORY_MASTER M JOIN INVENTORY_PRICE P ON "
				+ "P.INV_ID = M.ID LEFT JOIN INVENTORY_STOCK S ON S.PRICING_ID = P.ID LEFT JOIN GODOWN W ON W.ID = "
				+ "S.GODOWN_ID" + NAMES + ") X";
	}

	/** ViewInventory rows; the id is the stock row id (per item: its latest stock row). */
	public static String view(boolean perItem) {
		return "SELECT X.*, X.STOCK_ID AS ID, X.CLOSING_STOCK AS CURRENT_STOCK, X.COST_WITHOUT_TAX_SU AS PRODUCT_VALUE "
				+ "FROM " + rows(perItem);
	}

	/** InvStock rows with opening and closing values; the id is the item id per item, else the stock row id. */
	public static String stock(boolean perItem) {
		return "SELECT X.*, X." + (perItem ? "ITEM_ID" : "STOCK_ID") + " AS ID, "
				+ "X.OPENING_STOCK * X.COST_WITHOUT_TAX_SU AS OPENING_VALUE, "
				+ "X.CLOSING_STOCK * X.COST_WITHOUT_TAX_SU AS CLOSING_VALUE FROM " + rows(perItem);
	}

	/** A loader with the query set and the parameters bound in order. */
	public static DbLoader query(String sql, Object... params) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		for (Object p : params)
			db.bindParam(p);
		return db;
	}

	/** The rows with the prices that the price schemes give their price rows. */
	public static ArrayList<ViewInventory> withSchemes(ArrayList<ViewInventory> rows) {
		HashMap<Long, ArrayList<ViewInventory>> byPrice = new HashMap<>();
		rows.forEach(v -> byPrice.computeIfAbsent(v.getPricingId(), k -> new ArrayList<>()).add(v));
		query("SELECT PRICING_ID, SCHEME_ID, PRICE_WITH_TAX, PRICE_WITHOUT_TAX FROM PRICE_SCHEME_RATE").getList(rs -> {
			for (ViewInventory v : byPrice.getOrDefault(rs.getLong(1), new ArrayList<>()))
				v.setSchemePrice(rs.getLong(2), rs.getDouble(3), rs.getDouble(4));
			return null;
		});
		return rows;
	}

}
