/*
 * Loads one voucher group's item rows for the picked period and merges them with sumBy on the
 * group, category or brand id that by selects. It then relabels each sum so the ITEMS table lists
 * that id and its name. setColumns, setHeadline and loadData are the hooks ItemSummary runs once
 * the screen is built.
 */
package px.xrpts.pos.items;

import com.dordatix.desktop.utils.xtra.Duration;

import java.util.ArrayList;
import java.util.function.LongFunction;
import java.util.function.ToLongFunction;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.pos.InvVoucher;
import uiAction.win.WindowOpener;
import uistyle.table.style.TableColumnCtrl;

/**
 * The item summary of one voucher group summed per item group, category or brand (row id = that
 * id). Enter opens the screen made for the id, with the application period set to this one's.
 */
public class ItemGroupSummary extends ItemSummary {

	/**
	 * Values for by; setColumns uses it as an index into three headers, so any other value throws
	 * there.
	 */
	public static final int GROUP = 0, CATEGORY = 1, BRAND = 2;

	private final int vchGroup, by;
	private final String title;
	private final LongFunction<JInternalFrame> onEnter;

	public ItemGroupSummary(int vchGroup, int by, String title, LongFunction<JInternalFrame> onEnter) {
		this.vchGroup = vchGroup;
		this.by = by;
		this.title = title;
		this.onEnter = onEnter;
	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		// by 0, 1 or 2 picks GROUP, CATEGORY or BRAND as the header of column 3.
		cols.get(3).setColName(new String[] { "GROUP", "CATEGORY", "BRAND" }[by]);
		for (int c : new int[] { 2, 4, 5, 6, 7 })
			cols.get(c).setIsAlwaysHidden(true);
		setTColumns(cols);
	}

	@Override
	public void setHeadline() {
		setHeadlinE(title);
	}

	@Override
	public void loadData() {
		long[] period = getPeriod();
		ToLongFunction<InvVoucher> key = by == GROUP ? InvVoucher::getGroupId
				: by == CATEGORY ? InvVoucher::getCategoryId : InvVoucher::getBrandId;
		load(() -> {
			ArrayList<InvVoucher> sums = sumBy(new VchItem_SummaryList().getItemSummary(vchGroup, period), key);
			for (InvVoucher s : sums) {
				// The key becomes the row id, so Enter passes the group, category or brand id to
				// onEnter.
				s.setItemId(key.applyAsLong(s));
				s.setItemName(by == GROUP ? s.getGroupName()
						: by == CATEGORY ? s.getCategoryName()
								: new SundryMasterLoader().getById(s.getBrandId()).getMasterName());
				s.setUnit("");
				s.setUnitConversion(1);
			}
			return sums;
		});
	}

	@Override
	public void print() {
		printReport(title, "pos_sold_item_summary", "pos_sold_item_summary.jasper");
	}

	@Override
	public void onEnter(long id) {
		long[] period = getPeriod();
		// The app duration is set first, so the opened screen starts on this period.
		Duration.setAppDuration(period[0], period[1]);
		new WindowOpener(this).OpenDown(onEnter.apply(id));
	}

}
