package px.xrpts.pos.sperson;

/**
 * One row of totals per sales person over the period (row id = the sales person's ledger id).
 */
public abstract class SalesPerson_Summary extends SalesPerson_Datewise {

	protected SalesPerson_Summary() {
		super("SALES PERSON | SUMMARY", 2, 3, 4, 5);
	}

}
