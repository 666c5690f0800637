package px.dordatix.ui.pos.reports.party;

import java.util.List;

import com.dordatix.desktop.utils.xtra.FYMonths;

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
		new Thread(() -> {
			List<FYMonths.FYDates> months = getMonths();
			for (int i = 0; i < months.size(); i++)
				updateTableRow(new VchMasterLoader().getbyDate(vchGroup, getLedgerId(), months.get(i).getDatFrom(),
						months.get(i).getDatTo()), i);
			loadTotal();
		}).start();
	}

	@Override
	public void setTableKeys() {
		keys().onENTER(() -> new WindowOpener(this)
				.OpenDown(new VchParty_Invoices(getLedgerId(), getSelectedMonth(), vchGroup, name)));
	}

}
