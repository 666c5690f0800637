package px.dordatix.ui.pos.reports;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.xtra.Duration;

import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.xrpts.pos.cmn.MonthlySummary;
import uiAction.win.WindowOpener;

/**
 * The MonthlySummary of one voucher group. Enter opens the datewise list of the selected month;
 * I and P open the item and party summaries when given.
 */
public class VchMonthly extends MonthlySummary {

	private final int vchGroup;
	private final String name;
	private final Supplier<JInternalFrame> datewise, items, parties;

	/** @param items, parties null when the key opens nothing */
	public VchMonthly(int vchGroup, String name, Supplier<JInternalFrame> datewise, Supplier<JInternalFrame> items,
			Supplier<JInternalFrame> parties) {
		this.vchGroup = vchGroup;
		this.name = name;
		this.datewise = datewise;
		this.items = items;
		this.parties = parties;
	}

	@Override
	public void setTitle() {
		getLTitle().setText(name + " | MONTHLY SUMMARY");
	}

	@Override
	public void loadData() {
		loadMonths((from, to) -> new VchMasterLoader().byDatewiseSummary(from, to, vchGroup).get());
	}

	@Override
	public void setTableKeys() {
		keys().onENTER(() -> {
			long[] du = getDuration();
			// The application period is set before datewise.get() runs, so a screen that reads it
			// while being built sees the selected month.
			Duration.setAppDuration(du[0], du[1]);
			new WindowOpener(this).OpenDown(datewise.get());
		});
		keys().onI(() -> {
			// A null supplier makes the key do nothing instead of throwing.
			if (items != null)
				new WindowOpener(this).OpenDown(items.get());
		});
		keys().onP(() -> {
			if (parties != null)
				new WindowOpener(this).OpenDown(parties.get());
		});
	}

	@Override
	public void printReport() {
		Map<String, Object> map = getPrintMap();
		// For example, the name "PURCHASE RETURN" gives the title "MONTHLY PURCHASE RETURN
		// SUMMARY".
		map.put("TITLE", "MONTHLY " + name + " SUMMARY");
		new WindowOpener(this).OpenDown(new Print_JTable("pos_monthly_summary", "pos_monthly_summary.jasper", map,
				getTable()));
	}

}
