package px.xrpts.pos.cmn;

/**
 * The vouchers of one kind over the period with a search field, in the default voucher columns;
 * the subclass binds the table's keys in setTblActions.
 */
public abstract class DatewiseS extends VoucherReport {

	protected DatewiseS() {
		super(VOUCHERS, true);
		addSearch(this::search);
		whenBuilt(() -> {
			setHeadLine();
			setTblActions();
			loadData();
		});
	}

	public abstract void setHeadLine();

	public abstract void search(String text);

	public abstract void setTblActions();

}
