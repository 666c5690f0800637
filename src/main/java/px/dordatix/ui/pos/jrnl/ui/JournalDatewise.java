/*
 * Lists the period's stock-journal vouchers one row per voucher and totals their value excluding
 * tax. The period pickers and the first build both go through loadData, and the Enter and Delete
 * keys act on the hidden voucher id in column 0 of the selected row.
 */
package px.dordatix.ui.pos.jrnl.ui;

import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import px.dordatix.db.db.pos.jrnl.JournalList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.StockJournal;

import uiAction.win.WindowOpener;
import uistyle.frame.ReportFrame;

/**
 * The stock journals of a period by date. Enter opens one, Delete deletes it.
 */
public class JournalDatewise extends ReportFrame {

	public JournalDatewise() {
		setHeadline("STOCK JOURNAL", "DATEWISE");
		addPeriodPickers();
		getModel().setColumnIdentifiers(new String[] { "ID", "DATE", "VCH NO", "ITEMS", "QNTY", "VALUE" });
		getStyle().HideColumn(0);
		keys().onENTER(() -> new WindowOpener(this).OpenDown(new StockJournal(getLong(0))));
		// loadData is handed to Delete as well as the voucher id, giving the delete screen a way
		// to reload this list.
		keys().onDELETE(() -> new WindowOpener(this).OpenDown(new Delete(getLong(0), this::loadData)));
		whenBuilt(this::loadData);
	}

	@Override
	protected void onPeriodChange() {
		loadData();
	}

	public void loadData() {
		long[] p = getPeriod();
		ArrayList<InvVoucherMaster> list = new JournalList().byDate(p[0], p[1]).get();
		// Clearing before refilling makes a period change replace the rows instead of appending to
		// them.
		getStyle().clearRows();
		double value = 0;
		for (InvVoucherMaster m : list) {
			getModel().addRow(new Object[] { m.getId(), new DateTimes().getStrDate(m.getVchDate()), m.getVchNo(),
					m.getItemCount(), m.getTotalQnty(), Decimals.get2(m.getTotalAmountExclTax()) });
			// The footer adds the unrounded excl-tax totals and rounds to two places only once,
			// when the totals line is set.
			value += m.getTotalAmountExclTax();
		}
		setTotals("Vouchers " + list.size() + "   Value " + Decimals.get2(value));
	}
}
