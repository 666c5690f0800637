/*
 * Fills Partywise_Invoices for one voucher group. It loads the party's vouchers for the month in
 * the background, then fills the table, the totals and the party headline once loading completes.
 * Enter opens the selected voucher in its group's entry screen. View Items and Print Detail cover
 * the party's lines for the month.
 */
package px.dordatix.ui.pos.reports.party;

import com.dordatix.desktop.print.preview.ui.PrintPreview;
import com.dordatix.desktop.utils.xtra.Duration;

import java.util.HashMap;
import java.util.Map;


import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.ui.pos.reports.VchScreens;
import px.dordatix.ui.pos.reports.items.VchLines;
import uiAction.win.WindowOpener;

/**
 * The Partywise_Invoices of one voucher group. View Detail makes the month the application
 * period; View Items lists the month's item lines of the party.
 */
public class VchParty_Invoices extends Partywise_Invoices {

	private final int vchGroup;
	private final String name;

	public VchParty_Invoices(long ledgerId, String month, int vchGroup, String name) {
		super(ledgerId, month);
		this.vchGroup = vchGroup;
		this.name = name;
	}

	@Override
	public void setHeadline() {
		setHeadlinE(name + " | BY PARTY");
	}

	@Override
	public void loadData() {
		long[] period = getDuration();
		loadAsync(this, () -> new VchList(vchGroup).byParty(getPartyId(), period[0], period[1]).get(), list -> {
			setList(list);
			loadTable();
			loadSum();
			// loadLedger runs last because it rewrites the headline with the party's name, phone
			// and GSTIN, using the title that setHeadline stored.
			loadLedger();
		});
	}

	@Override
	public void viewDetail() {
		long[] period = getDuration();
		Duration.setAppDuration(period[0], period[1]);
	}

	@Override
	public void viewItems() {
		// The application period is set to the month first; the filter then keeps every line of
		// the party's vouchers in the group.
		viewDetail();
		new WindowOpener(this).OpenDown(new VchLines(vchGroup, getPartyId(), name + " | ITEMS BY PARTY", l -> true));
	}

	@Override
	public void openInvoice() {
		new WindowOpener(this).OpenDown(VchScreens.entry(vchGroup, getMasterId()));
	}

	@Override
	public void printReport() {
		print(name + " | BY PARTY", "pos_datewise", "pos_datewise.jasper");
	}

	@Override
	public void printDetail() {
		long[] period = getDuration();
		Map<String, Object> hm = new HashMap<>();
		hm.put("PAGE_TITLE", name + " REPORT");
		// The group is boxed as a long for the report parameters, next to the party's ledger id
		// and the month's from and to dates.
		hm.put("VCH_GROUP", (long) vchGroup);
		hm.put("LEDGER_ID", getPartyId());
		hm.put("DATE_FROM", period[0]);
		hm.put("DATE_TO", period[1]);
		new WindowOpener(this).OpenDown(new PrintPreview("pos_party_summary_with_item.jasper", hm, true));
	}

}
