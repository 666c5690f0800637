package px.dordatix.ui.acc.ledger;

import java.util.ArrayList;

import javax.swing.JTextField;

import px.accounts.v3.models.Ledgers;
import px.dordatix.ui.acc.AcReport;

/**
 * Parent of the ledger lists: the ledgers that ledgers() gives, narrowed by the search field, with
 * group, phone, GSTIN and balance; the balances' total below. Enter and Ctrl+Enter pass the row's
 * ledger id to the subclass.
 */
public abstract class LedgerList extends AcReport {

	private static final int COL_ID = 5;
	private JTextField search;

	protected LedgerList(String title) {
		super(title, false, 4, 1, "Ledger", "Group", "Phone", "GSTIN", "Balance", "Id");
	}

	/** The ledgers to list, with their balances. */
	protected abstract ArrayList<Ledgers> ledgers();

	public abstract void onEntrKey(long ledgerId);

	public abstract void onCtrlEntrKey(long ledgerId);

	@Override
	protected void setKeys() {
		search = addSearchField(t -> load());
		keys().onENTER(() -> onEntrKey(getLong(COL_ID)));
		keys().onCtrlEnter(() -> onCtrlEntrKey(getLong(COL_ID)));
	}

	/** Lists the ledgers afresh. */
	public void reload() {
		load();
	}

	@Override
	protected void load() {
		String text = search == null ? "" : search.getText().trim().toUpperCase();
		getModel().setRowCount(0);
		double total = 0;
		for (Ledgers l : ledgers()) {
			if (!l.getLedgerName().toUpperCase().contains(text))
				continue;
			total += l.getClosing();
			getModel().addRow(new Object[] { l.getLedgerName(), l.getGroupName(), l.getPhone(), l.getGstin(), drCr(l.getClosing()),
					l.getId() });
		}
		setTotals(getModel().getRowCount() + " ledgers    Total " + drCr(total));
	}

}
