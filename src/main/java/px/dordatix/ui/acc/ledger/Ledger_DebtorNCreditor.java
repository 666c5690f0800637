package px.dordatix.ui.acc.ledger;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;

/**
 * The party ledgers (sundry debtors and creditors) with their balances.
 */
public class Ledger_DebtorNCreditor extends Ledger_ViewAll {

	public Ledger_DebtorNCreditor() {
		this("DEBTORS AND CREDITORS");
	}

	protected Ledger_DebtorNCreditor(String title) {
		super(title);
	}

	@Override
	protected ArrayList<Ledgers> ledgers() {
		return new LedgerLoader().parties();
	}

}
