package px.dordatix.db.db.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;

/**
 * Voucher lines summed per item over a period: quantity and value in and out (value = quantity ×
 * cost without tax), quantity, amounts and tax, and the average cost and rate per unit. Each row's
 * id is the item id.
 */
public class StkIOSummaryList {

	private static final String ITEM = "V.ITEM_ID, M.ITEM_CODE, M.ITEM_NAME, M.HSN_CODE, M.UNIT, M.ALT_UNIT, "
			+ "M.UNIT_CONVERSION, M.UNIT_DECIMAL_SCALE, M.GROUP_ID, M.CATEGORY_ID, M.BRAND_ID";

	/** Lines that move stock. */
	private static final String MOVES = " AND V.STOCK_IO <> ''";

	public ArrayList<InvVoucher> getItemIOSummaryOfBrands(long brandId, long[] period) {
		return summary(" AND M.BRAND_ID = ?" + MOVES, period, brandId);
	}

	public ArrayList<InvVoucher> getItemIOSummaryOfCats(long categoryId, long[] period) {
		return summary(" AND M.CATEGORY_ID = ?" + MOVES, period, categoryId);
	}

	public ArrayList<InvVoucher> getItemIOSummaryOfGroup(long groupId, long[] period) {
		return summary(" AND M.GROUP_ID = ?" + MOVES, period, groupId);
	}

	/** The movements of the items ever purchased from that ledger. */
	public ArrayList<InvVoucher> getItemIOSummaryOfSupplier(long ledgerId, long[] period) {
		return summary(" AND V.ITEM_ID IN (SELECT L.ITEM_ID FROM INV_VOUCHER L JOIN INV_VOUCHER_MASTER VM ON "
				+ "VM.ID = L.MASTER_ID WHERE VM.VCH_GROUP = ? AND VM.LEDGER_ID = ?)" + MOVES, period,
				VchGroups.PURCHASE, ledgerId);
	}

	/** The lines of one voucher group, e.g. VchGroups.SALE for what was sold, with its cost. */
	public ArrayList<InvVoucher> getItemSummarySale(long vchGroup, long from, long to) {
		return summary(" AND V.VCH_GROUP = ?", new long[] { from, to }, vchGroup);
	}

	/**
	 * Per-item sums of the lines dated within the period that meet the condition (SQL starting with
	 * AND, on the lines V and their item M), with the item's group and category names.
	 */
	public static ArrayList<InvVoucher> summary(String and, long[] period, Object... params) {
		Object[] all = new Object[params.length + 2];
		all[0] = period[0];
		all[1] = period[1];
		System.arraycopy(params, 0, all, 2, params.length);
		return InvSql.query("SELECT " + ITEM + ", V.ITEM_ID AS ID, MAX(G.CATEGORY_NAME) AS GROUP_NAME, "
				+ "MAX(C.CATEGORY_NAME) AS CATEGORY_NAME, COUNT(DISTINCT V.MASTER_ID) AS VCH_COUNT, "
				+ average("COST_EXCL_TAX") + average("COST_INCL_TAX") + average("PRICE_EXCL_TAX") + average("PRICE_INCL_TAX")
				+ "SUM(CASE V.STOCK_IO WHEN 'I' THEN V.QNTY_SHIPPED ELSE 0 END) AS QNTY_IN, "
				+ "SUM(CASE V.STOCK_IO WHEN 'O' THEN V.QNTY_SHIPPED ELSE 0 END) AS QNTY_OUT, "
				+ "SUM(CASE V.STOCK_IO WHEN 'I' THEN V.QNTY_SHIPPED * V.COST_EXCL_TAX ELSE 0 END) AS VALUE_IN, "
				+ "SUM(CASE V.STOCK_IO WHEN 'O' THEN V.QNTY_SHIPPED * V.COST_EXCL_TAX ELSE 0 END) AS VALUE_OUT, "
				+ "SUM(V.QNTY_SHIPPED) AS QNTY_SHIPPED, SUM(V.BILLED_AMOUNT) AS BILLED_AMOUNT, "
				+ "SUM(V.TREAD_DISC_AMOUNT) AS TREAD_DISC_AMOUNT, SUM(V.ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX, "
				+ "SUM(V.ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX, SUM(V.TOTAL_AMOUNT_EXCL_TAX) AS TOTAL_AMOUNT_EXCL_TAX, "
				+ "SUM(V.TOTAL_AMOUNT_INCL_TAX) AS TOTAL_AMOUNT_INCL_TAX, MAX(V.TAX_PERCENTAGE) AS TAX_PERCENTAGE, "
				+ "SUM(V.TOTAL_TAX) AS TOTAL_TAX, SUM(V.TOTAL_CESS) AS TOTAL_CESS "
				+ "FROM INV_VOUCHER V JOIN INVENTORY_MASTER M ON M.ID = V.ITEM_ID LEFT JOIN INVENTORY_CATEGORY G ON "
				+ "G.ID = M.GROUP_ID LEFT JOIN INVENTORY_CATEGORY C ON C.ID = M.CATEGORY_ID WHERE V.VCH_DATE BETWEEN ? AND ?"
				+ and + " GROUP BY " + ITEM + " ORDER BY M.ITEM_NAME", all).getList(InvVoucher.class);
	}

	/** The column's average per unit shipped. */
	private static String average(String column) {
		return "SUM(V.QNTY_SHIPPED * V." + column + ") / NULLIF(SUM(V.QNTY_SHIPPED), 0) AS " + column + ", ";
	}

}
