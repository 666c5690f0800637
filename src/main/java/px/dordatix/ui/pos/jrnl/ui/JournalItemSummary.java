/*
 * Sums the stock-journal lines of one direction per item over the chosen period and shows each
 * item's quantity and value. A subclass fixes the direction code and title through the
 * constructor. The query groups INV_VOUCHER lines by item and joins the item master for code, name
 * and unit fields. Each group is mapped into an InvVoucher, so StockFactory can format its
 * quantity in the item's units.
 */
package px.dordatix.ui.pos.jrnl.ui;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;

import uistyle.frame.ReportFrame;

/**
 * Per-item totals of the stock-journal lines of one direction ("O" consumption, "I" production)
 * over a period: quantity and value (quantity × cost without tax).
 */
public abstract class JournalItemSummary extends ReportFrame {

	private final String io;

	protected JournalItemSummary(String io, String title) {
		this.io = io;
		setHeadline("STOCK JOURNAL", title);
		addPeriodPickers();
		getModel().setColumnIdentifiers(new String[] { "ITEM ID", "CODE", "ITEM", "QNTY", "VALUE" });
		getStyle().HideColumn(0);
		whenBuilt(this::loadData);
	}

	@Override
	protected void onPeriodChange() {
		loadData();
	}

	public void loadData() {
		long[] p = getPeriod();
		DbLoader db = new DbLoader();
		// ITEM_ID is selected twice, once as ID, so each mapped row carries both an id and an item
		// id. The value is quantity shipped times the per-sub-unit cost excluding tax, not the
		// billed amount.
		db.setQuery("SELECT V.ITEM_ID AS ID, V.ITEM_ID, I.ITEM_CODE, I.ITEM_NAME, I.UNIT, I.ALT_UNIT, I.UNIT_CONVERSION,"
				+ " I.UNIT_DECIMAL_SCALE, SUM(V.QNTY_SHIPPED) AS QNTY_SHIPPED,"
				+ " SUM(V.QNTY_SHIPPED * V.COST_EXCL_TAX) AS TOTAL_AMOUNT_EXCL_TAX FROM INV_VOUCHER V"
				+ " JOIN INVENTORY_MASTER I ON I.ID = V.ITEM_ID WHERE V.VCH_GROUP = ? AND V.STOCK_IO = ?"
				+ " AND V.VCH_DATE BETWEEN ? AND ? GROUP BY V.ITEM_ID, I.ITEM_CODE, I.ITEM_NAME, I.UNIT, I.ALT_UNIT,"
				+ " I.UNIT_CONVERSION, I.UNIT_DECIMAL_SCALE ORDER BY I.ITEM_NAME");
		// The parameters bind in placeholder order: voucher group, direction, then the from and to
		// dates.
		db.bindParam(VchGroups.STOCK_JOURNAL);
		db.bindParam(io);
		db.bindParam(p[0]);
		db.bindParam(p[1]);
		ArrayList<InvVoucher> list = db.getList(InvVoucher.class);
		getStyle().clearRows();
		double value = 0;
		for (InvVoucher v : list) {
			getModel().addRow(new Object[] { v.getItemId(), v.getItemCode(), v.getItemName(),
					StockFactory.getShippedQnty(v), Decimals.get2(v.getTotalAmountExclTax()) });
			value += v.getTotalAmountExclTax();
		}
		setTotals("Items " + list.size() + "   Value " + Decimals.get2(value));
	}
}
