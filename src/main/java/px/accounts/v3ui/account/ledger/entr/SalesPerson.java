package px.accounts.v3ui.account.ledger.entr;

import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3ui.account.ledger.ui.LedgerList_Employee;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;

/**
 * Creates (id 0) or edits a sales person's ledger, in the SALES PERSON group, then reloads the list
 * it was opened from.
 */
public class SalesPerson extends Ledger_New {

	private final LedgerList_Employee parent;

	public SalesPerson(long ledgerId, LedgerList_Employee parent) {
		super(ledgerId);
		this.parent = parent;
		setTitle("Sales Person");
		if (ledgerId == 0)
			selectGroup(LedgerGroup.SALES_PERSON);
	}

	@Override
	protected void saved(long id) {
		parent.reload();
		dispose();
	}

}
