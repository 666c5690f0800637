/*
 * Lists, for each customer ledger, the count of its sales, points earned, points redeemed and the
 * balance, all from a single query. Redeem inserts a POINT_REDEEM row for the selected ledger
 * after checking the amount against the balance shown in the table. It then reloads, so the new
 * balance appears.
 */
package px.dordatix.ui.pos.crm.points.ui;

import javax.swing.JTextField;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.models.pos.VchGroups;

/**
 * Point System Summary: per customer ledger, the points earned by its sales under the rules of
 * Point_Config_List, those redeemed and the balance; points are redeemed here up to the balance.
 */
public class PointSummary extends ListForm {

	private final JTextField points;

	public PointSummary() {
		super("POINT SYSTEM SUMMARY", "LEDGER", "CUSTOMER", "SALES", "EARNED", "REDEEMED", "BALANCE");
		points = field("Points to redeem");
		button("Redeem", () -> {
			int row = table.getSelectedRow();
			if (row < 0)
				return;
			// A non-number here throws NumberFormatException before anything is written.
			double p = Double.parseDouble(points.getText().trim());
			// The balance is model column 5. The view row is converted to a model row first, so a
			// sorted or filtered table still reads the selected customer's balance. With a balance
			// of 40, any amount above 0 up to 40 passes.
			if (p <= 0 || p > ((Number) model.getValueAt(table.convertRowIndexToModel(row), 5)).doubleValue())
				throw new IllegalArgumentException("Redeem more than 0 and at most the balance");
			DbLoader db = new DbLoader();
			db.setQuery("INSERT INTO POINT_REDEEM (ID, LEDGER_ID, REDEEM_DATE, POINTS) VALUES (?, ?, ?, ?)");
			// Values are bound in column order: a new id, the selected ledger's id, the current
			// time in epoch milliseconds, and the points.
			for (Object v : new Object[] { AutoIncrement.get().getId(), selectedId(), System.currentTimeMillis(), p })
				db.bindParam(v);
			db.execute();
			load();
		});
	}

	@Override
	public void load() {
		// Each sale earns FLOOR(net amount / amount per point) under every POINT_CONFIG rule whose
		// dates include its date, once the bill reaches that rule's minimum. A 1,250 bill at 100
		// per point earns 12. Overlapping rules each add their points, while COUNT(DISTINCT) still
		// counts the sale once; a sale outside every rule adds 0 through COALESCE. Cash ledger
		// sales are left out.
		fill("SELECT E.LEDGER_ID, E.LEDGER_NAME, E.SALES, E.EARNED, COALESCE(R.POINTS, 0), E.EARNED - COALESCE(R.POINTS, 0)"
				+ " FROM (SELECT M.LEDGER_ID, MAX(M.LEDGER_NAME) LEDGER_NAME, COUNT(DISTINCT M.ID) SALES,"
				+ " COALESCE(SUM(CASE WHEN M.NET_AMOUNT >= P.MIN_BILL_AMOUNT THEN FLOOR(M.NET_AMOUNT / P.AMOUNT_PER_POINT) END), 0) EARNED"
				+ " FROM INV_VOUCHER_MASTER M LEFT JOIN POINT_CONFIG P ON M.VCH_DATE BETWEEN P.DATE_FROM AND P.DATE_TO"
				+ " WHERE M.VCH_GROUP = ? AND M.LEDGER_ID <> ? GROUP BY M.LEDGER_ID) E"
				+ " LEFT JOIN (SELECT LEDGER_ID, SUM(POINTS) POINTS FROM POINT_REDEEM GROUP BY LEDGER_ID) R ON R.LEDGER_ID = E.LEDGER_ID"
				+ " ORDER BY E.LEDGER_NAME", VchGroups.SALE, Ledgers.CASH);
	}

}
