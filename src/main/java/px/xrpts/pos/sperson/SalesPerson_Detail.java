package px.xrpts.pos.sperson;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * The sales and sale returns of one sales person over the period, one row per voucher.
 */
public abstract class SalesPerson_Detail extends SalesPerson_Datewise {

	private final long salesPersonId;

	protected SalesPerson_Detail(long salesPersonId) {
		super("SALES PERSON | DETAIL", 7);
		this.salesPersonId = salesPersonId;
	}

	public long getSalesPerson() {
		return salesPersonId;
	}

	/** The selected row's voucher group (1 sale, 2 sale return), 0 when none is selected. */
	public int getVchGrp() {
		InvVoucher v = selected();
		return v == null ? 0 : v.getVchGroup();
	}

	public void print(String title, String subTitle, String fileGroup) {
		print(title, subTitle, fileGroup, fileGroup + ".jasper");
	}

}
