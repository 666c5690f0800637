/*
 * Supplies LedgerList with the ledgers to list and the two key actions; the title constructor lets
 * subclasses reuse the actions under their own heading or ledger source, as the party ledger list
 * does.
 */
package px.dordatix.ui.acc.ledger;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import uiAction.win.WindowOpener;

/**
 * Every ledger. Enter opens its statement, Ctrl+Enter its master.
 */
public class Ledger_ViewAll extends LedgerList {

	public Ledger_ViewAll() {
		this("LIST OF LEDGERS");
	}

	protected Ledger_ViewAll(String title) {
		super(title);
	}

	@Override
	protected ArrayList<Ledgers> ledgers() {
		// A new loader on each call, so every load, including each one from the search field,
		// reads the ledgers again.
		return new LedgerLoader().all();
	}

	@Override
	public void onEntrKey(long ledgerId) {
		openStatement(this, ledgerId);
	}

	@Override
	public void onCtrlEntrKey(long ledgerId) {
		// The ledger master opens for the row's id, to change it.
		new WindowOpener(this).OpenDown(new Ledger_New(ledgerId));
	}

}
