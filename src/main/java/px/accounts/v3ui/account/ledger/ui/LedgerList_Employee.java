/*
 * Lists only the ledgers of group SALES_PERSON (id 17), fetched from LedgerLoader.byGroup whenever
 * ledgers() is called. SalesPerson reloads this list after saving.
 */
package px.accounts.v3ui.account.ledger.ui;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3.models.Ledgers;
import px.dordatix.ui.acc.ledger.LedgerList;

/**
 * The ledgers of the sales persons (the SALES PERSON group).
 */
public abstract class LedgerList_Employee extends LedgerList {

	public LedgerList_Employee() {
		super("SALES PERSONS");
	}

	@Override
	protected ArrayList<Ledgers> ledgers() {
		return new LedgerLoader().byGroup(LedgerGroup.SALES_PERSON);
	}

}
