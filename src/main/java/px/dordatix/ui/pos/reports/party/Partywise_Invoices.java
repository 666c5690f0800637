package px.dordatix.ui.pos.reports.party;

import com.dordatix.desktop.utils.xtra.Duration;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.cmn.VoucherReport;

/**
 * One party's vouchers of one month (a label like "APR-2026", or TOTAL for the whole fiscal
 * year), one row per voucher. Enter opens the voucher; the other hooks are buttons.
 */
public abstract class Partywise_Invoices extends VoucherReport {

	private final long partyId;
	private final String month;
	private String title = "";

	public Partywise_Invoices(long ledgerId, String month) {
		super(VOUCHERS, false);
		this.partyId = ledgerId;
		this.month = month;
		button("View Detail", this::viewDetail);
		button("View Items", this::viewItems);
		button("Print Detail", this::printDetail);
		whenBuilt(() -> {
			setHeadline();
			keys().onENTER(this::openInvoice);
			loadData();
		});
	}

	public abstract void setHeadline();

	public abstract void viewDetail();

	public abstract void viewItems();

	public abstract void openInvoice();

	public abstract void printDetail();

	public void setHeadlinE(String title) {
		this.title = title;
		setHeadline(title, month);
	}

	/** {from, to} of the month. */
	public long[] getDuration() {
		return new Duration().getMonthDuration(month);
	}

	@Override
	public long[] getPeriod() {
		return getDuration();
	}

	public long getPartyId() {
		return partyId;
	}

	public void setList(ArrayList<InvVoucherMaster> list) {
		setItems(list);
	}

	public void loadTable() {
		setTableItems();
	}

	public void loadSum() {
		setTotal();
	}

	/** Names the party, with its phone and GSTIN when known, in the headline. */
	public void loadLedger() {
		Ledgers l = new LedgerLoader().getLedger(partyId);
		String sub = l.getLedgerName() + (l.getPhone().isEmpty() ? "" : "  " + l.getPhone())
				+ (l.getGstin().isEmpty() ? "" : "  GSTIN " + l.getGstin());
		setHeadline(title, sub + "  |  " + month);
	}

	public long getMasterId() {
		return getId();
	}

}
