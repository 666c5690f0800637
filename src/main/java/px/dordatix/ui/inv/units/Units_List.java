package px.dordatix.ui.inv.units;

import com.dordatix.desktop.db2.query.DbLoader;

import javax.swing.JTextField;

import app.starter.ui.ListForm;

/**
 * The measures of units offered by the item form: a unit and its number of decimal places. Save
 * adds the unit or changes its decimals; a unit that items use is not deleted.
 */
public class Units_List extends ListForm {

	private final JTextField unit, scale;

	public Units_List() {
		super("MEASURE OF UNITS", "KEY", "UNIT", "DECIMALS");
		unit = field("Unit");
		scale = field("Decimal places");
		button("Save", () -> {
			if (unit.getText().isBlank())
				return;
			DbLoader db = new DbLoader();
			db.setQuery("MERGE INTO INVENTORY_UNITS (UNIT, UNIT_SCALE) KEY (UNIT) VALUES (?, ?)");
			db.bindParam(unit.getText().trim().toUpperCase());
			db.bindParam(scale.getText().isBlank() ? 0 : Integer.parseInt(scale.getText().trim()));
			db.execute();
			load();
		});
		button("Delete", () -> {
			if (selectedId() == null)
				return;
			DbLoader db = new DbLoader();
			db.setQuery("DELETE FROM INVENTORY_UNITS WHERE UNIT = ? AND NOT EXISTS "
					+ "(SELECT 1 FROM INVENTORY_MASTER WHERE UNIT = ? OR ALT_UNIT = ?)");
			for (int i = 0; i < 3; i++)
				db.bindParam(selectedId());
			if (db.execute() == 0)
				throw new IllegalStateException("Items use this unit; it cannot be deleted");
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT UNIT, UNIT, UNIT_SCALE FROM INVENTORY_UNITS ORDER BY UNIT");
	}

	@Override
	protected void onSelect(int row) {
		unit.setText((String) model.getValueAt(row, 1));
		scale.setText(String.valueOf(model.getValueAt(row, 2)));
	}
}
