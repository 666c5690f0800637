package px.dordatix.ui.pos.reports.items;

import java.util.ArrayList;
import java.util.function.Predicate;


import px.accounts.v3.db.ledger.LedgerLoader;
import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.reports.VchScreens;
import px.xrpts.pos.items.Item_Detail;
import uiAction.win.WindowOpener;
import uistyle.table.style.TableColumnCtrl;

/**
 * The item lines of one voucher group over the period, of one party (or of all when the ledger id
 * is 0), that pass a filter; Enter opens the line's voucher.
 */
public class VchLines extends Item_Detail {

	private final int vchGroup;
	private final long ledgerId;
	private final String title;
	private final Predicate<InvVoucher> filter;

	public VchLines(int vchGroup, long ledgerId, String title, Predicate<InvVoucher> filter) {
		super(0);
		this.vchGroup = vchGroup;
		this.ledgerId = ledgerId;
		this.title = title;
		this.filter = filter;
		ArrayList<TableColumnCtrl> cols = getTColumns();
		cols.get(6).setIsActive("Y");
		setTColumns(cols);
	}

	/** The lines of the group's vouchers (of one party unless ledgerId is 0) dated within the period. */
	public static ArrayList<InvVoucher> lines(int vchGroup, long ledgerId, long[] period) {
		VchList vouchers = new VchList(vchGroup);
		ArrayList<InvVoucher> lines = new ArrayList<>();
		for (InvVoucherMaster m : (ledgerId == 0 ? vouchers.byDate(period[0], period[1])
				: vouchers.byParty(ledgerId, period[0], period[1])).get())
			lines.addAll(new VchItemList().byMaster(m.getId()));
		return lines;
	}

	@Override
	public void setHeadline() {
		setHeadline(title, ledgerId == 0 ? "" : new LedgerLoader().getLedger(ledgerId).getLedgerName());
	}

	@Override
	public void loadData() {
		long[] period = getPeriod();
		loadAsync(this, () -> {
			ArrayList<InvVoucher> list = lines(vchGroup, ledgerId, period);
			list.removeIf(filter.negate());
			return list;
		}, list -> {
			setList(list);
			setTableItem();
		});
	}

	@Override
	public void printReport() {
		printReport(title, "pos_sold_item_detail", "pos_sold_item_detail.jasper");
	}

	@Override
	public void onTKeyEnter(long lineId) {
		new WindowOpener(this).OpenDown(VchScreens.entry(vchGroup, getMasterId()));
	}

}
