package px.dordatix.ui.pos.reports.party;

import com.dordatix.desktop.utils.xtra.Duration;

import java.util.function.LongFunction;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.xrpts.pos.cmn.PartySummary;
import uiAction.win.WindowOpener;

/**
 * The PartySummary of one voucher group: the period's totals per party. Enter opens the screen
 * made for the party's ledger id, with the application period set to this one's.
 */
public class VchPartySummary extends PartySummary {

	private final int vchGroup;
	private final String title;
	private final LongFunction<JInternalFrame> onEnter;

	public VchPartySummary(int vchGroup, String title, LongFunction<JInternalFrame> onEnter) {
		this.vchGroup = vchGroup;
		this.title = title;
		this.onEnter = onEnter;
	}

	@Override
	public void setHeadLine() {
		setTitlE(title);
	}

	@Override
	public void loadData() {
		long[] period = getPeriod();
		load(() -> new VchList(vchGroup).partySummary(period[0], period[1]).get());
	}

	@Override
	public void printReport() {
		print(title, "pos_party_summary", "pos_party_summary.jasper");
	}

	@Override
	public void tblKeyENTER(long ledgerId) {
		long[] period = getPeriod();
		Duration.setAppDuration(period[0], period[1]);
		new WindowOpener(this).OpenDown(onEnter.apply(ledgerId));
	}

	@Override
	public void tblKeyI(long ledgerId) {
	}

	@Override
	public void tblKeyL(long ledgerId) {
	}

	@Override
	public void setColumns() {
		setTColumns("party-summary", getTColumns());
	}

}
