package px.xrpts.pos.cmn;

import com.dordatix.desktop.utils.xtra.Decimals;
import com.dordatix.desktop.utils.xtra.FYMonths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.ToDoubleFunction;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import px.dordatix.db.models.pos.InvVoucherMaster;

/**
 * Month by month voucher totals of the fiscal year: a row per month of FYMonths, then a TOTAL row.
 * The subclass's loader, on any thread, sums each month into updateTableRow and ends with
 * loadTotal; both show their figures on the event thread, in the order called.
 */
public abstract class MonthlySummary extends RowsReport<MonthlySummary.Month> {

	public static final String TOTAL = "TOTAL";

	static final Cols<Month> COLUMNS = new Cols<Month>()
			.add("FROM", m -> m.from)
			.add("MONTH", m -> m.name)
			.add("VOUCHERS", m -> (long) m.get(InvVoucherMaster::getVchCount))
			.amount("QNTY", m -> m.get(InvVoucherMaster::getTotalQnty))
			.amount("GROSS AMOUNT", m -> m.get(InvVoucherMaster::getGrossAmount))
			.amount("DISCOUNT", m -> m.get(v -> v.getItemDiscount() + v.getCashDiscount()))
			.amount("TAXABLE", m -> m.get(InvVoucherMaster::getTotalAmountExclTax))
			.amount("TAX", m -> m.get(InvVoucherMaster::getTotalTax))
			.amount("CESS", m -> m.get(InvVoucherMaster::getTotalCess))
			.amount("TOTAL", m -> m.get(InvVoucherMaster::getTotalAmountInclTax))
			.amount("ROUND OFF", m -> m.get(InvVoucherMaster::getRoundOff))
			.amount("NET AMOUNT", m -> m.get(InvVoucherMaster::getNetAmount));

	private final List<FYMonths.FYDates> months = new FYMonths().getMonths();

	protected MonthlySummary() {
		super(COLUMNS);
		ArrayList<Month> rows = new ArrayList<>();
		for (FYMonths.FYDates d : months)
			rows.add(new Month(d.getMonthName(), d.getDatFrom(), d.getDatTo()));
		Month total = new Month(TOTAL, months.get(0).getDatFrom(), months.get(11).getDatTo());
		total.parts = new ArrayList<>(rows);
		rows.add(total);
		setRows(rows);
		fillTable();
		button("Print", this::printReport);
		whenBuilt(() -> {
			setTitle();
			if (getTitle().isEmpty())
				setTitle(getLTitle().getText());
			setTableKeys();
			loadData();
		});
	}

	/** Sets the headline (getLTitle). */
	public abstract void setTitle();

	public abstract void setTableKeys();

	public abstract void printReport();

	public JLabel getLTitle() {
		return getHeadlineLabel();
	}

	/** The months of the fiscal year; row i shows month i. */
	public List<FYMonths.FYDates> getMonths() {
		return months;
	}

	/** Shows the month's totals in row i; may be called from any thread. */
	public void updateTableRow(InvVoucherMaster sum, int row) {
		SwingUtilities.invokeLater(() -> {
			getRows().get(row).sum = sum;
			refreshRow(row);
		});
	}

	/** On a new thread, shows in each month's row the totals sum gives for its {from, to}, then the TOTAL row. */
	protected void loadMonths(BiFunction<Long, Long, InvVoucherMaster> sum) {
		new Thread(() -> {
			for (int i = 0; i < months.size(); i++)
				updateTableRow(sum.apply(months.get(i).getDatFrom(), months.get(i).getDatTo()), i);
			loadTotal();
		}).start();
	}

	/** Shows the TOTAL row, after the rows updated before; may be called from any thread. */
	public void loadTotal() {
		SwingUtilities.invokeLater(() -> {
			refreshRow(12);
			Month t = getRows().get(12);
			setTotals("VOUCHERS: " + (long) t.get(InvVoucherMaster::getVchCount) + "   NET: "
					+ Decimals.get2(t.get(InvVoucherMaster::getNetAmount), true));
		});
	}

	/** {from, to} of the selected month; the whole year on the TOTAL row. */
	public long[] getDuration() {
		Month m = selected();
		return m == null ? new long[] { 0, 0 } : new long[] { m.from, m.to };
	}

	/** The selected row's label: the month (e.g. "APR-2026"), or TOTAL. */
	public String getSelectedMonth() {
		Month m = selected();
		return m == null ? "" : m.name;
	}

	/** The print parameters: the fiscal year's dates and each column header mapped to "COLUMN_n". */
	public Map<String, Object> getPrintMap() {
		Map<String, Object> map = new HashMap<>();
		map.put("PAGE_TITLE", getTitle());
		map.put("DATE_FROM", date(months.get(0).getDatFrom()));
		map.put("DATE_TO", date(months.get(11).getDatTo()));
		for (int col = 0; col < getModel().getColumnCount(); col++)
			map.put(getModel().getColumnName(col), "COLUMN_" + col);
		return map;
	}

	/** One row: a month (or the year) and its totals. */
	public static class Month {

		final String name;
		final long from, to;
		InvVoucherMaster sum = new InvVoucherMaster();
		List<Month> parts;

		Month(String name, long from, long to) {
			this.name = name;
			this.from = from;
			this.to = to;
		}

		/** The figure of the month's totals, or of the months' when this row sums them. */
		double get(ToDoubleFunction<InvVoucherMaster> f) {
			return parts == null ? f.applyAsDouble(sum) : parts.stream().mapToDouble(p -> p.get(f)).sum();
		}

	}

}
