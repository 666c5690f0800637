package px.xrpts.pos.cmn;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.function.Supplier;

import px.dordatix.db.models.pos.InvVoucherMaster;

/**
 * Parent of the voucher lists, one row per voucher (VOUCHERS) or per party (PARTIES): the row
 * setters the subclasses call from their workers, the totals line, printing and, with the period
 * pickers, a reload on every change of period.
 */
public abstract class VoucherReport extends RowsReport<InvVoucherMaster> {

	/**
	 * The voucher columns. Their positions are fixed, since the subclasses hide and rename them by
	 * index: 11/12 are the party's own invoice number and date (off unless a subclass switches them
	 * on), 20–25 the ids; positions the voucher has no field for are left empty and never shown.
	 */
	public static final Cols<InvVoucherMaster> VOUCHERS = new Cols<InvVoucherMaster>()
			.add("ID", InvVoucherMaster::getId).sl()
			.add("DATE", m -> date(m.getVchDate()))
			.add("VCH NO", InvVoucherMaster::getVchNo)
			.add("VCH TYPE", InvVoucherMaster::getVchType)
			.add("PARTY", InvVoucherMaster::getLedgerName)
			.amount("ITEM DISC", InvVoucherMaster::getItemDiscount)
			.amount("CASH DISC %", InvVoucherMaster::getCashDiscPercentage)
			.amount("CASH DISC", InvVoucherMaster::getCashDiscount)
			.add("", m -> "").amount("INCENTIVE", InvVoucherMaster::getIncentive)
			.add("REF INV NO", InvVoucherMaster::getRefInvNo)
			.add("REF INV DT", m -> date(m.getRefInvDate()))
			.add("NARRATION", InvVoucherMaster::getNarration)
			.amount("TOTAL DISC", m -> m.getItemDiscount() + m.getCashDiscount())
			.add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "")
			.add("VCH GROUP", InvVoucherMaster::getVchGroup)
			.add("LEDGER ID", InvVoucherMaster::getLedgerId)
			.add("SALES PERSON ID", InvVoucherMaster::getSalesPersonId)
			.add("GODOWN ID", InvVoucherMaster::getGodownId)
			.add("SCHEME ID", InvVoucherMaster::getSchemeId)
			.add("CREATED BY", InvVoucherMaster::getCreatedBy)
			.add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "")
			.add("", m -> "").add("", m -> "")
			.amount("QNTY", InvVoucherMaster::getTotalQnty)
			.amount("GROSS AMOUNT", InvVoucherMaster::getGrossAmount)
			.amount("PAID", InvVoucherMaster::getPaidAmount)
			.amount("TAXABLE", InvVoucherMaster::getTotalAmountExclTax)
			.add("", m -> "").amount("BALANCE", m -> m.getNetAmount() - m.getPaidAmount()).add("", m -> "")
			.amount("TAX", InvVoucherMaster::getTotalTax)
			.amount("CESS", InvVoucherMaster::getTotalCess)
			.amount("TOTAL", InvVoucherMaster::getTotalAmountInclTax)
			.amount("ROUND OFF", InvVoucherMaster::getRoundOff)
			.amount("NET AMOUNT", InvVoucherMaster::getNetAmount)
			.add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "")
			.add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "").add("", m -> "")
			.hide(9, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 38, 40, 46, 47, 48,
					49, 50, 51, 52, 53, 54, 55, 56)
			.off(11, 12);

	/** The party columns: one row of summed totals per party ledger (row id = ledger id). */
	public static final Cols<InvVoucherMaster> PARTIES = new Cols<InvVoucherMaster>()
			.add("ID", InvVoucherMaster::getId).sl()
			.add("PARTY", InvVoucherMaster::getLedgerName)
			.add("VOUCHERS", InvVoucherMaster::getVchCount)
			.amount("QNTY", InvVoucherMaster::getTotalQnty)
			.amount("GROSS AMOUNT", InvVoucherMaster::getGrossAmount)
			.amount("ITEM DISC", InvVoucherMaster::getItemDiscount)
			.amount("CASH DISC", InvVoucherMaster::getCashDiscount)
			.amount("TAXABLE", InvVoucherMaster::getTotalAmountExclTax)
			.amount("TAX", InvVoucherMaster::getTotalTax)
			.amount("CESS", InvVoucherMaster::getTotalCess)
			.amount("TOTAL", InvVoucherMaster::getTotalAmountInclTax)
			.amount("ROUND OFF", InvVoucherMaster::getRoundOff)
			.amount("NET AMOUNT", InvVoucherMaster::getNetAmount);

	protected VoucherReport(Cols<InvVoucherMaster> cols, boolean periodPickers) {
		super(cols);
		if (periodPickers)
			addPeriodPickers();
		button("Print", this::printReport);
	}

	public abstract void printReport();

	/** Shows, with its totals, the list that load gives off the event thread. */
	protected void load(Supplier<ArrayList<InvVoucherMaster>> load) {
		loadAsync(this, load, list -> {
			setItems(list);
			setTableItems();
			setTotal();
		});
	}

	public void setTitlE(String title) {
		setHeadline(title, "");
	}

	public void setItems(ArrayList<InvVoucherMaster> list) {
		setRows(list);
	}

	public void setTableItems() {
		fillTable();
	}

	/** Shows the count of rows and the sums of quantity, taxable value, tax and net amount. */
	public void setTotal() {
		setTotals("ROWS: " + getRows().size() + "   QNTY: " + Decimals.get2(sum(InvVoucherMaster::getTotalQnty))
				+ "   TAXABLE: " + Decimals.get2(sum(InvVoucherMaster::getTotalAmountExclTax), true) + "   TAX: "
				+ Decimals.get2(sum(InvVoucherMaster::getTotalTax), true) + "   NET: "
				+ Decimals.get2(sum(InvVoucherMaster::getNetAmount), true));
	}

	public void print(String title, String fileGroup, String jasperFile) {
		print(title, "", fileGroup, jasperFile);
	}

}
