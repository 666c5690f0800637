package px.dordatix.ui.pos.reports.party;

import com.dordatix.desktop.print.preview.ui.Print_JTable;

import java.util.Map;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.xrpts.pos.cmn.MonthlySummary;
import uiAction.win.WindowOpener;

/**
 * One party's voucher totals month by month, in the MonthlySummary rows; the subclass sums each
 * month for getLedgerId() and binds the keys. The headline names the party.
 */
public abstract class Party_Monthly extends MonthlySummary {

	private final long ledgerId;

	public Party_Monthly(long ledgerId) {
		this.ledgerId = ledgerId;
	}

	/** Sets the frame's title (setTitle(String)). */
	public abstract void setHeadline();

	@Override
	public void setTitle() {
		setHeadline();
		setHeadline(getTitle(), new LedgerLoader().getLedger(ledgerId).getLedgerName());
	}

	@Override
	public void printReport() {
		Map<String, Object> map = getPrintMap();
		map.put("TITLE", getTitle());
		map.put("SUB_TITLE", getLTitle().getText());
		new WindowOpener(this).OpenDown(new Print_JTable("pos_monthly_summary", "pos_monthly_summary.jasper", map,
				getTable()));
	}

	public long getLedgerId() {
		return ledgerId;
	}

}
