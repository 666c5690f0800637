package px.dordatix.ui.acc;

import com.dordatix.desktop.utils.xtra.FYMonths;

/**
 * Parent of the monthly summaries: one row per month of the fiscal year with the figures that
 * figures() gives for it, and a total row.
 */
public abstract class AcMonthly extends AcReport {

	protected AcMonthly(String title, String... figureNames) {
		super(title, false, 1, 0, columns(figureNames));
	}

	private static String[] columns(String[] figureNames) {
		String[] cols = new String[figureNames.length + 1];
		cols[0] = "Month";
		System.arraycopy(figureNames, 0, cols, 1, figureNames.length);
		return cols;
	}

	/** The figures of the period, one for each column after the month. */
	protected abstract double[] figures(long from, long to);

	@Override
	protected void load() {
		getModel().setRowCount(0);
		double[] total = new double[getModel().getColumnCount() - 1];
		for (FYMonths.FYDates m : new FYMonths().getMonths()) {
			double[] f = figures(m.getDatFrom(), m.getDatTo());
			Object[] row = new Object[f.length + 1];
			row[0] = m.getMonthName();
			for (int i = 0; i < f.length; i++) {
				total[i] += f[i];
				row[i + 1] = amount(f[i]);
			}
			getModel().addRow(row);
		}
		Object[] row = new Object[total.length + 1];
		row[0] = "TOTAL";
		for (int i = 0; i < total.length; i++)
			row[i + 1] = amount(total[i]);
		getModel().addRow(row);
	}

}
