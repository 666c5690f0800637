/*
 * Builds per-item totals for one party in one voucher group. It loads the party's voucher lines
 * for the period, marks each voucher once per item, sums the lines by item id and sorts them by
 * item name. Enter shows the same lines filtered to one item.
 */
package px.dordatix.ui.pos.reports.items;

import com.dordatix.desktop.utils.xtra.Duration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.items.ItemSummary;
import uiAction.win.WindowOpener;
import uistyle.table.style.TableColumnCtrl;

/**
 * Per-item totals of one party's vouchers of one group over the period; Enter lists the party's
 * lines of the item.
 */
public class PartyItemSummary extends ItemSummary {

	private final int vchGroup;
	private final long ledgerId;
	private final String title;

	public PartyItemSummary(int vchGroup, long ledgerId, String title) {
		this.vchGroup = vchGroup;
		this.ledgerId = ledgerId;
		this.title = title;
	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		// Columns 5 and 6 are hidden permanently in this report.
		cols.get(5).setIsAlwaysHidden(true);
		cols.get(6).setIsAlwaysHidden(true);
		setTColumns(cols);
	}

	@Override
	public void setHeadline() {
		setHeadline(title, new LedgerLoader().getLedger(ledgerId).getLedgerName());
	}

	@Override
	public void loadData() {
		long[] period = getPeriod();
		load(() -> {
			ArrayList<InvVoucher> lines = VchLines.lines(vchGroup, ledgerId, period);
			Set<String> counted = new HashSet<>();
			// The key joins master id and item id, for example "12/7". A voucher with two lines of
			// item 7 gets counts 1 and 0, so the summed count is the number of vouchers holding
			// the item, not the number of lines.
			lines.forEach(l -> l.setVchCount(counted.add(l.getMasterId() + "/" + l.getItemId()) ? 1 : 0));
			ArrayList<InvVoucher> items = sumBy(lines, InvVoucher::getItemId);
			items.sort(Comparator.comparing(InvVoucher::getItemName));
			return items;
		});
	}

	@Override
	public void print() {
		printReport(title, "pos_sold_item_summary", "pos_sold_item_summary.jasper");
	}

	@Override
	public void onEnter(long itemId) {
		long[] period = getPeriod();
		// The application period is set to this report's period before the line list is opened.
		Duration.setAppDuration(period[0], period[1]);
		new WindowOpener(this).OpenDown(new VchLines(vchGroup, ledgerId, title, l -> l.getItemId() == itemId));
	}

}
