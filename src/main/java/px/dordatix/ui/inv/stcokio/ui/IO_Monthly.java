package px.dordatix.ui.inv.stcokio.ui;

import java.util.List;

import com.dordatix.desktop.utils.xtra.Decimals;
import com.dordatix.desktop.utils.xtra.FYMonths;

import px.xrpts.inv.InvReport;

/**
 * Inward and outward month by month over the fiscal year: one row per month and a totals row.
 * Columns 2/3 opening quantity/value, 4/5 inward, 6/7 outward, 8/9 closing; the subclass writes
 * them as text.
 */
public abstract class IO_Monthly extends InvReport {

	private final List<FYMonths.FYDates> months = new FYMonths().getMonths();

	public IO_Monthly() {
		super("MONTHLY INWARD AND OUTWARD", "-FROM", "MONTH", "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE",
				"OUTWARD", "OUTWARD VALUE", "CLOSING", "CLOSING VALUE");
		addPrint(() -> printRpt(getTitle(), "", "inv_stockio_monthly"));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			months.forEach(m -> getModel().addRow(new Object[] { m.getDatFrom(), m.getMonthName(), "0", "0", "0", "0",
					"0", "0", "0", "0" }));
			getModel().addRow(new Object[] { 0L, "TOTAL", "0", "0", "0", "0", "0", "0", "0", "0" });
			setTableAction();
			loadData();
		});
	}

	public abstract void loadData();

	public abstract void setTableAction();

	/** The fiscal year's months; row i is month i. */
	public List<FYMonths.FYDates> getMonths() {
		return months;
	}

	/** The number in a cell of text, 0 when blank. */
	public double getCellValue(int row, int col) {
		String v = String.valueOf(getModel().getValueAt(row, col)).replace(",", "").trim();
		return v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	public void setSubTitle(String subTitle) {
		setHeadline(getTitle(), subTitle);
	}

	/** Shows the values of the year; may be called from any thread. */
	public void setTotalValues(double op, double in, double out, double cl) {
		totals("OPENING: " + Decimals.get2(op) + "    INWARD: " + Decimals.get2(in) + "    OUTWARD: "
				+ Decimals.get2(out) + "    CLOSING: " + Decimals.get2(cl));
	}

}
