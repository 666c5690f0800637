package px.accounts.v3ui.account.voucher;

import java.util.LinkedHashMap;
import java.util.Map;

import com.dordatix.desktop.utils.xtra.DateTimes;

import px.accounts.v3.db.ledger.LedgerEntries;
import px.accounts.v3.models.LedgerEntry;
import px.accounts.v3ui.account.voucher.entr.AcVoucherEntry;
import px.dordatix.ui.acc.AcReport;
import uiAction.win.WindowOpener;

/**
 * The vouchers of a group (0: of every group that posts) within the period, with their party or
 * first ledger, narration and amount; below, the count and total of each type. Enter reopens an
 * account voucher.
 */
public class AcVoucherList extends AcReport {

	private static final int COL_GROUP = 6, COL_ID = 7;
	private final int vchGroup;

	public AcVoucherList(int vchGroup, String title) {
		super(title, true, 5, 2, "Date", "Type", "No.", "Particulars", "Narration", "Amount", "Group", "Id");
		this.vchGroup = vchGroup;
	}

	@Override
	protected void setKeys() {
		keys().onENTER(() -> {
			AcVoucherEntry f = AcVoucherEntry.of((int) getLong(COL_GROUP), getLong(COL_ID));
			if (f != null)
				new WindowOpener(this).OpenDown(f);
		});
	}

	@Override
	protected void load() {
		long[] p = getPeriod();
		getModel().setRowCount(0);
		Map<String, double[]> types = new LinkedHashMap<>();
		DateTimes dt = new DateTimes();
		for (LedgerEntry e : new LedgerEntries().vouchers(vchGroup, p[0], p[1])) {
			double[] t = types.computeIfAbsent(e.getVchType(), k -> new double[2]);
			t[0]++;
			t[1] += e.getDebit();
			getModel().addRow(new Object[] { dt.getStrDate(e.getVchDate()), e.getVchType(), e.getVchNo(), e.getParticulars(),
					e.getNarration(), amount(e.getDebit()), e.getVchGroup(), e.getVchId() });
		}
		StringBuilder sb = new StringBuilder();
		types.forEach((k, t) -> sb.append(k).append(": ").append((int) t[0]).append(" / ").append(amount(t[1])).append("    "));
		setTotals(sb.toString());
	}

}
