package px.dordatix.ui.acc;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import com.dordatix.desktop.utils.xtra.Decimals;
import com.dordatix.fsn.acc.stmt.StatementOfLedger;

import uiAction.win.WindowOpener;
import uistyle.frame.ReportFrame;
import uistyle.table.style.TableColumnCtrl;

/**
 * Parent of the accounts reports: a headline, optional period pickers and the named columns, the
 * amounts from column {@code firstAmount} on aligned right and the last {@code hidden} never shown
 * (ids). Once built, and on every change of period, the subclass fills the table in load().
 */
public abstract class AcReport extends ReportFrame {

	protected AcReport(String title, boolean period, int firstAmount, int hidden, String... cols) {
		setHeadline(title, "");
		if (period)
			addPeriodPickers();
		ArrayList<TableColumnCtrl> list = new ArrayList<>();
		for (int i = 0; i < cols.length; i++) {
			TableColumnCtrl c = new TableColumnCtrl(cols[i]);
			c.setIsAlwaysHidden(i >= cols.length - hidden);
			list.add(c);
		}
		setColumns(list);
		for (int i = firstAmount; i < cols.length - hidden; i++)
			getStyle().cellAlignRight(i);
		whenBuilt(() -> {
			setKeys();
			load();
		});
	}

	/** Fills the table (and the totals line) afresh. */
	protected abstract void load();

	/** Binds the table's keys; none unless overridden. */
	protected void setKeys() {
	}

	@Override
	protected void onPeriodChange() {
		load();
	}

	/** Opens the statement of the ledger over this window. */
	public static void openStatement(JInternalFrame from, long ledgerId) {
		new WindowOpener(from).OpenDown(new StatementOfLedger(ledgerId));
	}

	/** The amount with two decimals, blank for 0. */
	public static String amount(double v) {
		return Math.abs(v) < 0.005 ? "" : Decimals.get2(v, true);
	}

	/** A balance as an amount and its side, e.g. "1,250.00 Dr"; debit is positive. */
	public static String drCr(double v) {
		return Decimals.get2(Math.abs(v), true) + (v < 0 ? " Cr" : " Dr");
	}

}
