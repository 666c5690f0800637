package px.dordatix.ui.acc.ledger.entr;

import px.accounts.v3ui.account.ledger.ui.Ledger_New;

/**
 * Edits a customer's ledger: name, address, phone, GSTIN, state and opening balance.
 */
public class Update_Customer extends Ledger_New {

	public Update_Customer(long customerId) {
		super(customerId);
		setTitle("Update Customer");
	}

}
