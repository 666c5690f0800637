package px.xrpts.pos.items;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import px.dordatix.db.db.inv.master.InventoryLoader;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.cmn.RowsReport;

/**
 * The voucher lines of one item over the period (or over a fixed period given to the
 * constructor), with the item in the headline. Enter passes the line id on; getMasterId() is the
 * selected line's voucher.
 */
public abstract class Item_Detail extends RowsReport<InvVoucher> {

	/** The line columns; ITEM NAME (6) is off, since the headline names the item. */
	public static final Cols<InvVoucher> LINES = new Cols<InvVoucher>()
			.add("ID", InvVoucher::getId).sl()
			.add("DATE", v -> date(v.getVchDate()))
			.add("VCH NO", InvVoucher::getVchNo)
			.add("VCH TYPE", InvVoucher::getVchType)
			.add("PARTY", InvVoucher::getLedgerName)
			.add("ITEM NAME", InvVoucher::getItemName)
			.add("BATCH", InvVoucher::getBatchNo)
			.add("QNTY", StockFactory::getShippedQnty)
			.amount("RATE", InvVoucher::getPriceExclTax)
			.amount("GROSS AMOUNT", InvVoucher::getItemTotalExclTax)
			.amount("DISCOUNT", InvVoucher::getTreadDiscAmount)
			.amount("TAXABLE", InvVoucher::getTotalAmountExclTax)
			.amount("TAX %", InvVoucher::getTaxPercentage)
			.amount("TAX", InvVoucher::getTotalTax)
			.amount("TOTAL", InvVoucher::getTotalAmountInclTax)
			.off(6);

	private final long itemId;
	private final long[] period;
	private String prefix = "";

	protected Item_Detail(long itemId) {
		this(itemId, null);
	}

	/** With a fixed period {from, to}, or with period pickers when it is null. */
	protected Item_Detail(long itemId, long[] period) {
		super(LINES);
		this.itemId = itemId;
		this.period = period;
		if (period == null)
			addPeriodPickers();
		button("Print", this::printReport);
		whenBuilt(() -> {
			setHeadline();
			bindKeys();
			loadData();
		});
	}

	public abstract void setHeadline();

	public abstract void printReport();

	public abstract void onTKeyEnter(long lineId);

	/** Enter → onTKeyEnter(line id). */
	protected void bindKeys() {
		keys().onENTER(() -> onTKeyEnter(getId()));
	}

	@Override
	public long[] getPeriod() {
		return period == null ? super.getPeriod() : period.clone();
	}

	/** The headline's first part, e.g. "SALE | "; setItem() adds the item. */
	public void setTitlE(String prefix) {
		this.prefix = prefix;
		setHeadline(prefix, "");
	}

	public long getItemId() {
		return itemId;
	}

	/** The voucher of the selected line, 0 when none is selected. */
	public long getMasterId() {
		InvVoucher v = selected();
		return v == null ? 0 : v.getMasterId();
	}

	public void setList(ArrayList<InvVoucher> list) {
		setRows(list);
	}

	/** Shows the lines and their totals. */
	public void setTableItem() {
		fillTable();
		setTotals("LINES: " + getRows().size() + "   QNTY: " + Decimals.get2(sum(InvVoucher::getQntyShipped))
				+ "   TAXABLE: " + Decimals.get2(sum(InvVoucher::getTotalAmountExclTax), true) + "   TOTAL: "
				+ Decimals.get2(sum(InvVoucher::getTotalAmountInclTax), true));
	}

	/** Shows the item's name and code in the headline. */
	public void setItem() {
		InvMaster item = new InventoryLoader().getMaster(itemId);
		setHeadline(prefix + item.getItemName(), item.getItemCode());
	}

	public void printReport(String title, String fileGroup, String jasperFile) {
		print(title, getHeadlineLabel().getText(), fileGroup, jasperFile);
	}

}
