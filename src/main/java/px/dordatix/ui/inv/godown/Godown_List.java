/*
 * Keeps the GODOWN table in one list form. Selecting a row copies its name into the field. Add and
 * Rename both go through save(), differing only in whether the id is fresh or the selected one,
 * and each change reloads the list.
 */
package px.dordatix.ui.inv.godown;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import javax.swing.JTextField;

import app.starter.ui.ListForm;

/**
 * The godowns (locations) that stock rows are kept in: added, renamed and deleted here. A godown
 * that still holds stock rows is not deleted.
 */
public class Godown_List extends ListForm {

	private final JTextField name;

	public Godown_List() {
		super("GODOWN / LOCATION", "ID", "GODOWN");
		name = field("Godown");
		// A fresh id from AutoIncrement makes the MERGE insert a new row.
		button("Add", () -> save(AutoIncrement.get().getId()));
		button("Rename", () -> {
			if (selectedId() != null)
				save(((Number) selectedId()).longValue());
		});
		button("Delete", () -> {
			if (selectedId() == null)
				return;
			DbLoader db = new DbLoader();
			db.setQuery("DELETE FROM GODOWN WHERE ID = ? AND NOT EXISTS (SELECT 1 FROM INVENTORY_STOCK WHERE GODOWN_ID = ?)");
			db.bindParam(selectedId());
			db.bindParam(selectedId());
			// No row deleted means the godown still has stock rows or is already gone; the
			// exception leaves the list as it was.
			if (db.execute() == 0)
				throw new IllegalStateException("The godown holds stock and cannot be deleted");
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT ID, GODOWN_NAME FROM GODOWN ORDER BY GODOWN_NAME");
	}

	@Override
	protected void onSelect(int row) {
		name.setText((String) model.getValueAt(row, 1));
	}

	private void save(long id) {
		// A blank name writes nothing; otherwise the name is stored trimmed and in upper case.
		if (name.getText().isBlank())
			return;
		DbLoader db = new DbLoader();
		// MERGE keyed on ID updates the row with that id when it exists, and inserts it otherwise.
		db.setQuery("MERGE INTO GODOWN (ID, GODOWN_NAME) KEY (ID) VALUES (?, ?)");
		db.bindParam(id);
		db.bindParam(name.getText().trim().toUpperCase());
		db.execute();
		load();
	}
}
