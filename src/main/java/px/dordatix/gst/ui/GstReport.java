package px.dordatix.gst.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import uistyle.frame.ReportFrame;
import uistyle.table.style.TableColumnCtrl;

/**
 * Parent of the GST report screens: a period, loaded when the window opens and again on every
 * change of the pickers. Tax is split half CGST, half SGST (intra-state supplies). GSTExport
 * loads the same screens, unopened, to write them.
 */
public abstract class GstReport extends ReportFrame {

	protected GstReport(String title) {
		setHeadline(title, "");
		addPeriodPickers();
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameOpened(InternalFrameEvent e) {
				load(getPeriod());
			}
		});
	}

	@Override
	protected void onPeriodChange() {
		load(getPeriod());
	}

	/** Fills the table with the rows of the period {from, to}. */
	public abstract void load(long[] period);

	/** Replaces the columns and the rows of the table. */
	protected void show(List<String> columns, List<Object[]> rows) {
		setColumns(columns.stream().map(TableColumnCtrl::new).toList());
		getModel().setRowCount(0);
		rows.forEach(getModel()::addRow);
		for (int c = 0; c < columns.size() && !rows.isEmpty(); c++)
			if (rows.get(0)[c] instanceof Number)
				getStyle().cellAlignRight(c);
	}

	/** An amount as a number cell with two decimals. */
	public static BigDecimal amt(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
	}

	/** A tax rate as text, e.g. "5", "12.5". */
	public static String rate(double r) {
		return BigDecimal.valueOf(r).stripTrailingZeros().toPlainString();
	}

}
