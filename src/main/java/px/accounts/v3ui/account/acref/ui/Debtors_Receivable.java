package px.accounts.v3ui.account.acref.ui;

import java.util.ArrayList;

import px.accounts.v3.models.Ledgers;
import px.dordatix.ui.acc.ledger.Ledger_DebtorNCreditor;

/**
 * The party ledgers whose balance is on the Dr side: what is outstanding as receivable.
 */
public class Debtors_Receivable extends Ledger_DebtorNCreditor {

	public Debtors_Receivable() {
		super("OUTSTANDING | RECEIVABLE");
	}

	@Override
	protected ArrayList<Ledgers> ledgers() {
		ArrayList<Ledgers> list = super.ledgers();
		list.removeIf(l -> l.getClosing() < 0.005);
		return list;
	}

}
