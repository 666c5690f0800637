/*
 * Edits POINT_CONFIG rows through a MERGE keyed on the id: Add writes under a fresh id and Update
 * overwrites the selected row. Delete removes the row with the selected id. Selecting a row reads
 * that rule back from the database and fills the fields and both date pickers. Dates are stored as
 * epoch milliseconds, and PointSummary applies these rules when it works out points.
 */
package px.dordatix.ui.pos.crm.points.ui;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Duration;

import app.starter.ui.ListForm;
import uistyle.dtPiker.DatePkrs;

/**
 * Point System Config: the loyalty-point rules. A sale to a customer within a rule's dates, of at
 * least its minimum bill, earns one point for each full "amount per point".
 */
public class Point_Config_List extends ListForm {

	private final JTextField name;
	private final JTextField perPoint;
	private final JTextField minBill;
	private final JXDatePicker from;
	private final JXDatePicker to;

	public Point_Config_List() {
		super("POINT SYSTEM CONFIG", "ID", "RULE", "AMOUNT PER POINT", "MIN BILL AMOUNT", "FROM", "TO");
		dates(4, 5);
		// The pickers start at the app's period, with index 0 the start and index 1 the end.
		long[] p = Duration.getAppDuration();
		name = field("Rule name");
		perPoint = field("Amount per point");
		minBill = field("Min bill amount");
		from = field("From", DatePkrs.newPicker(p[0]));
		to = field("To", DatePkrs.newPicker(p[1]));
		button("Add", () -> save(AutoIncrement.get().getId()));
		button("Update", () -> {
			// The cast expects the id column to read back as a Long.
			if (selectedId() != null)
				save((Long) selectedId());
		});
		button("Delete", () -> {
			DbLoader db = new DbLoader();
			db.setQuery("DELETE FROM POINT_CONFIG WHERE ID = ?");
			db.bindParam(selectedId());
			db.execute();
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT ID, RULE_NAME, AMOUNT_PER_POINT, MIN_BILL_AMOUNT, DATE_FROM, DATE_TO FROM POINT_CONFIG ORDER BY DATE_FROM");
	}

	@Override
	protected void onSelect(int row) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT RULE_NAME, AMOUNT_PER_POINT, MIN_BILL_AMOUNT, DATE_FROM, DATE_TO FROM POINT_CONFIG WHERE ID = ?");
		db.bindParam(model.getValueAt(row, 0));
		// getList is used only to walk the single matching row; the mapper fills the fields and
		// returns null.
		db.getList(rs -> {
			name.setText(rs.getString(1));
			perPoint.setText(rs.getString(2));
			minBill.setText(rs.getString(3));
			from.setDate(new java.util.Date(rs.getLong(4)));
			to.setDate(new java.util.Date(rs.getLong(5)));
			return null;
		});
	}

	private void save(long id) {
		// The two pickers become a [from, to] pair of epoch milliseconds.
		long[] p = DatePkrs.getPeriod(from, to);
		DbLoader db = new DbLoader();
		db.setQuery("MERGE INTO POINT_CONFIG (ID, RULE_NAME, AMOUNT_PER_POINT, MIN_BILL_AMOUNT, DATE_FROM, DATE_TO) KEY (ID) VALUES (?, ?, ?, ?, ?, ?)");
		// Amount per point must parse as a number, otherwise NumberFormatException is thrown
		// before anything is written. A blank minimum bill is saved as 0, so any bill within the
		// dates earns points.
		for (Object v : new Object[] { id, name.getText().trim(), Double.parseDouble(perPoint.getText().trim()),
				minBill.getText().isBlank() ? 0 : Double.parseDouble(minBill.getText().trim()), p[0], p[1] })
			db.bindParam(v);
		db.execute();
		load();
	}

}
