package px.dordatix.ui.pos.reports.party;

import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import uiAction.win.WindowOpener;

/**
 * The Party_Monthly of one voucher group; Enter lists the party's vouchers of the month.
 */
public class VchParty_Monthly extends Party_Monthly {

	private final int vchGroup;
	private final String name;

	/** @param name the group's name, e.g. "SALE" */
	public VchParty_Monthly(long ledgerId, int vchGroup, String name) {
		super(ledgerId);
		this.vchGroup = vchGroup;
		this.name = name;
	}

	@Override
	public void setHeadline() {
		setTitle(name + " | PARTY MONTHLY");
	}

	@Override
	public void loadData() {
		loadMonths((from, to) -> new VchMasterLoader().getbyDate(vchGroup, getLedgerId(), from, to));
	}

	@Override
	public void setTableKeys() {
		keys().onENTER(() -> new WindowOpener(this)
				.OpenDown(new VchParty_Invoices(getLedgerId(), getSelectedMonth(), vchGroup, name)));
	}

}
