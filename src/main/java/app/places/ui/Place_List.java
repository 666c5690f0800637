/*
 * Lists the sundry master rows of one MASTER_TYPE, ordered by name, and edits them through a name
 * field with Add, Rename and Delete buttons. Picking a row copies its name into the field. Each
 * button writes to SUNDRY_MASTER and then calls load() so the table shows the change.
 */
package app.places.ui;

import javax.swing.JTextField;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;
import px.dordatix.db.models.xtra.SundryMaster;

/**
 * The places: sundry masters of type "PLACE", added, renamed and deleted here; or the sundry
 * masters of another type, such as the brands ("ITEM_BRAND") of the item form.
 */
public class Place_List extends ListForm {

	private final String type;
	private final JTextField name;

	public Place_List() {
		this("LIST OF PLACES", "PLACE", "Place");
	}

	public Place_List(String title, String type, String label) {
		super(title, "ID", label.toUpperCase());
		this.type = type;
		name = field(label);
		// Add takes a fresh id from the shared sequence, so the MERGE in save inserts a row;
		// Rename reuses the selected id, so it replaces that row's name.
		button("Add", () -> save(AutoIncrement.get().getId()));
		button("Rename", () -> {
			if (selectedId() != null)
				save((Long) selectedId());
		});
		button("Delete", () -> {
			DbLoader db = new DbLoader();
			db.setQuery("DELETE FROM SUNDRY_MASTER WHERE ID = ?");
			db.bindParam(selectedId());
			db.execute();
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT ID, MASTER_NAME FROM SUNDRY_MASTER WHERE MASTER_TYPE = ? ORDER BY MASTER_NAME", type);
	}

	@Override
	protected void onSelect(int row) {
		// Column 1 is MASTER_NAME, the second column load() selects; column 0 holds the hidden id.
		name.setText((String) model.getValueAt(row, 1));
	}

	private void save(long id) {
		// A blank name writes nothing and skips the reload.
		if (name.getText().isBlank())
			return;
		SundryMaster m = new SundryMaster();
		m.setId(id);
		m.setMasterType(type);
		m.setMasterName(name.getText().trim());
		DbLoader.save("SUNDRY_MASTER", m);
		load();
	}

}
