package px.dordatix.db.db.pos.vchitems;

import java.util.ArrayList;

import px.dordatix.db.db.inv.stock.StkIOSummaryList;
import px.dordatix.db.models.pos.InvVoucher;

/**
 * Per-item totals of the lines of one voucher group over a period: the rows of
 * StkIOSummaryList.summary, one per item (row id = item id).
 */
public class VchItem_SummaryList {

	private static final String GROUP = " AND V.VCH_GROUP = ?";

	public ArrayList<InvVoucher> getItemSummary(long vchGroup, long[] period) {
		return StkIOSummaryList.summary(GROUP, period, vchGroup);
	}

	public ArrayList<InvVoucher> getItemSummaryByBrand(long brandId, long vchGroup, long[] period) {
		return StkIOSummaryList.summary(GROUP + " AND M.BRAND_ID = ?", period, vchGroup, brandId);
	}

	public ArrayList<InvVoucher> getItemSummaryByCategory(long categoryId, long vchGroup, long[] period) {
		return StkIOSummaryList.summary(GROUP + " AND M.CATEGORY_ID = ?", period, vchGroup, categoryId);
	}

	public ArrayList<InvVoucher> getItemSummaryByGroup(long groupId, long vchGroup, long[] period) {
		return StkIOSummaryList.summary(GROUP + " AND M.GROUP_ID = ?", period, vchGroup, groupId);
	}

}
