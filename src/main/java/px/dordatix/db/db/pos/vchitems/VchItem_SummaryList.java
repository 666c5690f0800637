package px.dordatix.db.db.pos.vchitems;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * Per-item totals of the lines of one voucher group over a period: one row per item (row id = item
 * id) with the item's code, name and units, Σ quantity, amounts and tax.
 */
public class VchItem_SummaryList {

	public ArrayList<InvVoucher> getItemSummary(long vchGroup, long[] period) {
		return summary("", vchGroup, period);
	}

	public ArrayList<InvVoucher> getItemSummaryByBrand(long brandId, long vchGroup, long[] period) {
		return summary("WHERE I.BRAND_ID = ?", vchGroup, period, brandId);
	}

	public ArrayList<InvVoucher> getItemSummaryByCategory(long categoryId, long vchGroup, long[] period) {
		return summary("WHERE I.CATEGORY_ID = ?", vchGroup, period, categoryId);
	}

	public ArrayList<InvVoucher> getItemSummaryByGroup(long groupId, long vchGroup, long[] period) {
		return summary("WHERE I.GROUP_ID = ?", vchGroup, period, groupId);
	}

	private ArrayList<InvVoucher> summary(String filter, long vchGroup, long[] period, Object... params) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT I.ID, I.ID AS ITEM_ID, I.ITEM_CODE, I.ITEM_NAME, I.HSN_CODE, I.UNIT, I.ALT_UNIT,"
				+ " I.UNIT_CONVERSION, I.UNIT_DECIMAL_SCALE, I.GROUP_ID, I.GROUP_NAME, I.CATEGORY_ID, I.CATEGORY_NAME,"
				+ " I.BRAND_ID, S.* FROM (SELECT ITEM_ID AS SUM_ITEM_ID, COUNT(DISTINCT MASTER_ID) AS VCH_COUNT,"
				+ " SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT,"
				+ " SUM(TREAD_DISC_AMOUNT) AS TREAD_DISC_AMOUNT, SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX,"
				+ " SUM(ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX, SUM(TOTAL_AMOUNT_EXCL_TAX) AS TOTAL_AMOUNT_EXCL_TAX,"
				+ " SUM(TOTAL_AMOUNT_INCL_TAX) AS TOTAL_AMOUNT_INCL_TAX, MAX(TAX_PERCENTAGE) AS TAX_PERCENTAGE,"
				+ " SUM(TOTAL_TAX) AS TOTAL_TAX, SUM(TOTAL_CESS) AS TOTAL_CESS FROM INV_VOUCHER"
				+ " WHERE VCH_GROUP = ? AND VCH_DATE BETWEEN ? AND ? GROUP BY ITEM_ID) S"
				+ " JOIN INVENTORY_MASTER I ON I.ID = S.SUM_ITEM_ID " + filter + " ORDER BY I.ITEM_NAME");
		db.bindParam(vchGroup);
		db.bindParam(period[0]);
		db.bindParam(period[1]);
		for (Object p : params)
			db.bindParam(p);
		return db.getList(InvVoucher.class);
	}

}
