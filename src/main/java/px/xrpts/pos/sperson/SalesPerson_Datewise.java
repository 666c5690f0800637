package px.xrpts.pos.sperson;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.cmn.RowsReport;
import uistyle.table.style.TableColumnCtrl;

/**
 * The vouchers that name a sales person over the period, with their incentive: one row per voucher
 * here, per sales person in SalesPerson_Summary, per voucher of one sales person in
 * SalesPerson_Detail. Enter and Ctrl+Enter pass the row id (voucher or sales person) on.
 */
public abstract class SalesPerson_Datewise extends RowsReport<InvVoucher> {

	static final Cols<InvVoucher> ROWS = new Cols<InvVoucher>()
			.add("ID", InvVoucher::getId).sl()
			.add("DATE", v -> date(v.getVchDate()))
			.add("VCH NO", InvVoucher::getVchNo)
			.add("VCH TYPE", InvVoucher::getVchType)
			.add("PARTY", InvVoucher::getLedgerName)
			.add("SALES PERSON", InvVoucher::getSalesPName)
			.add("VOUCHERS", InvVoucher::getVchCount)
			.amount("QNTY", InvVoucher::getQntyShipped)
			.amount("TAXABLE", InvVoucher::getTotalAmountExclTax)
			.amount("TAX", InvVoucher::getTotalTax)
			.amount("TOTAL", InvVoucher::getTotalAmountInclTax)
			.amount("INCENTIVE", InvVoucher::getIncentive);

	protected SalesPerson_Datewise() {
		this("SALES PERSON | DATEWISE", 7);
	}

	SalesPerson_Datewise(String title, int... hidden) {
		super(ROWS);
		ArrayList<TableColumnCtrl> cols = getTColumns();
		for (int c : hidden)
			cols.get(c).setIsAlwaysHidden(true);
		setTColumns(cols);
		setHeadline(title, "");
		addPeriodPickers();
		addSearch(this::search);
		button("Print", this::printReport);
		whenBuilt(() -> {
			setHeadLine();
			keys().onENTER(() -> onEntrKey(getId()));
			keys().onCtrlEnter(() -> onCtrlEntrKey(getId()));
			loadData();
		});
	}

	public abstract void setHeadLine();

	public abstract void search(String text);

	public abstract void printReport();

	public abstract void onEntrKey(long id);

	public abstract void onCtrlEntrKey(long id);

	public void setItems(ArrayList<InvVoucher> list) {
		setRows(list);
	}

	public void setTableItems() {
		fillTable();
	}

	/** Shows the sums of the total amount and of the incentive, sale returns taken off. */
	public void setTotal() {
		setTotals("TOTAL: " + Decimals.get2(sum(v -> sign(v) * v.getTotalAmountInclTax()), true) + "   INCENTIVE: "
				+ Decimals.get2(sum(v -> sign(v) * v.getIncentive()), true));
	}

	private static int sign(InvVoucher v) {
		return v.getVchGroup() == VchGroups.SALE_RETURN ? -1 : 1;
	}

	public void print(String title, String fileGroup) {
		print(title, "", fileGroup, fileGroup + ".jasper");
	}

}
