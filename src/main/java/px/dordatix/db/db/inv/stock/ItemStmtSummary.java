package px.dordatix.db.db.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;

/**
 * The inventory statement: the items with their stored opening stock (the item rows of
 * ClosingStockLoader), and per-item sums of the inward ("I") or outward ("O") lines of a period.
 * A publisher is the brand of a book.
 */
public class ItemStmtSummary {

	public ArrayList<InvStock> loadItemSummary() {
		return new ClosingStockLoader().getClosingStock();
	}

	public ArrayList<InvStock> loadItemSummary_FilterGroup(long groupId) {
		return new ClosingStockLoader().getClosingStock_FilterGroup(groupId);
	}

	public ArrayList<InvVoucher> getInwardSummary(long[] period) {
		return StkIOSummaryList.summary(" AND V.STOCK_IO = ?", period, "I");
	}

	public ArrayList<InvVoucher> getOutwardSummary(long[] period) {
		return StkIOSummaryList.summary(" AND V.STOCK_IO = ?", period, "O");
	}

	public ArrayList<InvVoucher> getSummaryByBrand(long brandId, String io, long[] period) {
		return StkIOSummaryList.summary(" AND M.BRAND_ID = ? AND V.STOCK_IO = ?", period, brandId, io);
	}

	public ArrayList<InvVoucher> getSummaryByCategory(long categoryId, String io, long[] period) {
		return StkIOSummaryList.summary(" AND M.CATEGORY_ID = ? AND V.STOCK_IO = ?", period, categoryId, io);
	}

	public ArrayList<InvVoucher> getSummaryByGroup(long groupId, String io, long[] period) {
		return StkIOSummaryList.summary(" AND M.GROUP_ID = ? AND V.STOCK_IO = ?", period, groupId, io);
	}

	public ArrayList<InvVoucher> getSummaryByPub(long publisherId, String io, long[] period) {
		return getSummaryByBrand(publisherId, io, period);
	}

}
