package px.xrpts.pos.items;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.ToLongFunction;

import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.cmn.RowsReport;

/**
 * Per-item totals of one kind of voucher over the period (row id = item id), optionally limited
 * to the group, category or brand of the constructor id. Enter passes the item id on.
 */
public abstract class ItemSummary extends RowsReport<InvVoucher> {

	public static final Cols<InvVoucher> ITEMS = new Cols<InvVoucher>()
			.add("ID", InvVoucher::getItemId).sl()
			.add("CODE", InvVoucher::getItemCode)
			.add("ITEM NAME", InvVoucher::getItemName)
			.add("HSN", InvVoucher::getHsnCode)
			.add("GROUP", InvVoucher::getGroupName)
			.add("CATEGORY", InvVoucher::getCategoryName)
			.add("VOUCHERS", InvVoucher::getVchCount)
			.add("QNTY", StockFactory::getShippedQnty)
			.amount("GROSS AMOUNT", InvVoucher::getItemTotalExclTax)
			.amount("DISCOUNT", InvVoucher::getTreadDiscAmount)
			.amount("TAXABLE", InvVoucher::getTotalAmountExclTax)
			.amount("TAX", InvVoucher::getTotalTax)
			.amount("CESS", InvVoucher::getTotalCess)
			.amount("TOTAL", InvVoucher::getTotalAmountInclTax);

	private final long filterId;

	protected ItemSummary() {
		this(0);
	}

	protected ItemSummary(long filterId) {
		super(ITEMS);
		this.filterId = filterId;
		addPeriodPickers();
		button("Print", this::print);
		whenBuilt(() -> {
			setColumns();
			setHeadline();
			bindKeys();
			loadData();
		});
	}

	public abstract void setHeadline();

	public abstract void print();

	public abstract void onEnter(long itemId);

	/** Chooses the columns; the default ones unless overridden. */
	public void setColumns() {
	}

	/** Enter → onEnter(item id). */
	protected void bindKeys() {
		keys().onENTER(() -> onEnter(getId()));
	}

	/** Shows, with its totals, the list that load gives off the event thread. */
	protected void load(Supplier<ArrayList<InvVoucher>> load) {
		loadAsync(this, load, list -> {
			setItemList(list);
			setTableItems();
			setTotals();
		});
	}

	public void setHeadlinE(String title) {
		setHeadline(title, "");
	}

	public long getFilterId() {
		return filterId;
	}

	public void setItemList(ArrayList<InvVoucher> list) {
		setRows(list);
	}

	public void setTableItems() {
		fillTable();
	}

	/** Shows the count of items and the sums of taxable value, tax and total. */
	public void setTotals() {
		setTotals("ITEMS: " + getRows().size() + "   TAXABLE: "
				+ Decimals.get2(sum(InvVoucher::getTotalAmountExclTax), true) + "   TAX: "
				+ Decimals.get2(sum(InvVoucher::getTotalTax), true) + "   TOTAL: "
				+ Decimals.get2(sum(InvVoucher::getTotalAmountInclTax), true));
	}

	public void printReport(String title, String fileGroup, String jasperFile) {
		print(title, "", fileGroup, jasperFile);
	}

	/**
	 * One row per key (an item, group, ...) summing the rows' count, quantity and amounts; each sum
	 * is the key's first row, so it keeps that row's names.
	 */
	protected static ArrayList<InvVoucher> sumBy(ArrayList<InvVoucher> rows, ToLongFunction<InvVoucher> key) {
		Map<Long, InvVoucher> sums = new LinkedHashMap<>();
		for (InvVoucher r : rows) {
			InvVoucher s = sums.putIfAbsent(key.applyAsLong(r), r);
			if (s == null)
				continue;
			s.setVchCount(s.getVchCount() + r.getVchCount());
			s.setQntyShipped(s.getQntyShipped() + r.getQntyShipped());
			s.setItemTotalExclTax(s.getItemTotalExclTax() + r.getItemTotalExclTax());
			s.setTreadDiscAmount(s.getTreadDiscAmount() + r.getTreadDiscAmount());
			s.setTotalAmountExclTax(s.getTotalAmountExclTax() + r.getTotalAmountExclTax());
			s.setTotalTax(s.getTotalTax() + r.getTotalTax());
			s.setTotalCess(s.getTotalCess() + r.getTotalCess());
			s.setTotalAmountInclTax(s.getTotalAmountInclTax() + r.getTotalAmountInclTax());
		}
		return new ArrayList<>(sums.values());
	}

}
