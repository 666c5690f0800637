/*
 * Shows the ledgers of the sundry debtors group in a RowsReport. loadData lists them all, and a
 * search keeps only the search results that belong to that group. The key bindings and the first
 * load are set up in whenBuilt, once the report is built; Enter and Ctrl+Enter pass getId() to the
 * subclass.
 */
package px.dordatix.ui.pos.customer;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3.models.Ledgers;
import px.xrpts.pos.cmn.RowsReport;

/**
 * The customers (ledgers of the sundry debtors), narrowed by a search on name, phone or GSTIN.
 * Enter and Ctrl+Enter pass the customer's ledger id to the subclass.
 */
public abstract class CustomerList extends RowsReport<Ledgers> {

	/**
	 * Each column pairs a header with the getter that fills it for every row, in the order shown.
	 */
	static final Cols<Ledgers> COLUMNS = new Cols<Ledgers>()
			.add("ID", Ledgers::getId).sl()
			.add("CUSTOMER", Ledgers::getLedgerName)
			.add("PHONE", Ledgers::getPhone)
			.add("GSTIN", Ledgers::getGstin)
			.add("STATE", Ledgers::getState)
			.add("ADDRESS", Ledgers::getAddress);

	protected CustomerList() {
		super(COLUMNS);
		setHeadline("LIST OF CUSTOMERS", "");
		addSearch(this::search);
		whenBuilt(() -> {
			keys().onENTER(() -> onEntr(getId()));
			keys().onCtrlEnter(() -> onCtrlEntr(getId()));
			loadData();
		});
	}

	public abstract void onEntr(long customerId);

	public abstract void onCtrlEntr(long customerId);

	@Override
	public void loadData() {
		show(new LedgerLoader().byGroup(LedgerGroup.SUNDRY_DEBTORS));
	}

	private void search(String text) {
		ArrayList<Ledgers> list = new LedgerLoader().search(text);
		// Results from other groups are dropped, so a search never shows a ledger that loadData
		// would not list.
		list.removeIf(l -> l.getGroupId() != LedgerGroup.SUNDRY_DEBTORS);
		show(list);
	}

	private void show(ArrayList<Ledgers> list) {
		setRows(list);
		fillTable();
		// The total counts the rows shown, so after a search it is the number of matches.
		setTotals("CUSTOMERS: " + list.size());
	}

}
