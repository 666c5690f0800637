package px.xrpts.pos.cmn;

/**
 * Sales over the period with what was received against each (paid and balance columns). Search and
 * Summary are buttons; the subclass binds the table's keys in setTableActions.
 */
public abstract class Rcpt_FromSale extends VoucherReport {

	protected Rcpt_FromSale() {
		super(VOUCHERS, true);
		button("Search", this::search);
		button("Summary", this::viewSummary);
		whenBuilt(() -> {
			setHeadLine();
			setTableActions();
			loadData();
		});
	}

	public abstract void setHeadLine();

	public abstract void search();

	public abstract void viewSummary();

	public abstract void setTableActions();

}
