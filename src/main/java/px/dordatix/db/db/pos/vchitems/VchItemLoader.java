package px.dordatix.db.db.pos.vchitems;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * Stock movement: the inward and outward lines of an item or stock row, or their totals per
 * brand, category or group. Each query is followed by getList().
 */
public class VchItemLoader {

	private ArrayList<InvVoucher> list = new ArrayList<>();

	/** The item's inward and outward lines dated within the period. */
	public VchItemLoader StockIoByItem(long itemId, long[] period) {
		return movement("V.ITEM_ID", itemId, period);
	}

	/** The stock row's inward and outward lines dated within the period. */
	public VchItemLoader stockIOByStockId(long stockId, long[] period) {
		return movement("V.STOCK_ID", stockId, period);
	}

	/** One row per brand with its quantity and value in and out from..to; the row id is the brand id. */
	public VchItemLoader stockIoDatewiseByBrand(long from, long to) {
		return totals("BRAND", "I.BRAND_ID", "SUNDRY_MASTER", "MASTER_NAME", from, to);
	}

	/** As stockIoDatewiseByBrand, per category. */
	public VchItemLoader StockIoDatewiseByCategory(long from, long to) {
		return totals("CATEGORY", "I.CATEGORY_ID", "INVENTORY_CATEGORY", "CATEGORY_NAME", from, to);
	}

	/** As stockIoDatewiseByBrand, per group. */
	public VchItemLoader StockIoDatewiseByGroup(long from, long to) {
		return totals("GROUP", "I.GROUP_ID", "INVENTORY_CATEGORY", "CATEGORY_NAME", from, to);
	}

	public ArrayList<InvVoucher> getList() {
		return list;
	}

	private VchItemLoader movement(String column, long id, long[] period) {
		list = VchItemList.lines("WHERE " + column + " = ? AND V.STOCK_IO IN ('I', 'O') AND V.VCH_DATE BETWEEN ? AND ?",
				id, period[0], period[1]);
		return this;
	}

	/** Totals per key (a fixed column), named from the table's name column, as KEY_ID, KEY_NAME and ID. */
	private VchItemLoader totals(String key, String keyColumn, String table, String nameColumn, long from, long to) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT " + keyColumn + " AS ID, " + keyColumn + " AS " + key + "_ID, MAX(N." + nameColumn + ") AS "
				+ key + "_NAME, SUM(" + VchItemList.QNTY_IN + ") AS QNTY_IN, SUM(" + VchItemList.QNTY_OUT
				+ ") AS QNTY_OUT, SUM((" + VchItemList.QNTY_IN + ") * V.COST_EXCL_TAX) AS VALUE_IN, SUM(("
				+ VchItemList.QNTY_OUT + ") * V.COST_EXCL_TAX) AS VALUE_OUT"
				+ " FROM INV_VOUCHER V JOIN INVENTORY_MASTER I ON I.ID = V.ITEM_ID LEFT JOIN " + table + " N ON N.ID = "
				+ keyColumn + " WHERE V.STOCK_IO IN ('I', 'O') AND V.VCH_DATE BETWEEN ? AND ? GROUP BY " + keyColumn
				+ " ORDER BY 3");
		db.bindParam(from);
		db.bindParam(to);
		list = db.getList(InvVoucher.class);
		return this;
	}

}
