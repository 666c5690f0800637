package px.dordatix.ui.extr.prefs;

import javax.swing.JComboBox;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;

/**
 * The rights of each user, kept in USERS.ACCESS: "ADMIN" or "USER". A change to the signed-in
 * user's row takes effect at once through Application.ACCESS.
 */
public class User_Access extends ListForm {

	private final JComboBox<String> access = new JComboBox<>(new String[] { "ADMIN", "USER" });

	public User_Access() {
		super("USER ACCESS CONTROL", "ID", "USER NAME", "ACCESS");
		field("Access", access);
		button("Save", () -> {
			Object id = selectedId();
			if (id == null)
				return;
			DbLoader db = new DbLoader();
			db.setQuery("UPDATE USERS SET ACCESS = ? WHERE ID = ?");
			db.bindParam(access.getSelectedItem());
			db.bindParam(id);
			db.execute();
			if (((Long) id) == Application.DORDATIX_USER_ID)
				Application.ACCESS = (String) access.getSelectedItem();
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT ID, USER_NAME, ACCESS FROM USERS ORDER BY USER_NAME");
	}

	@Override
	protected void onSelect(int row) {
		access.setSelectedItem(model.getValueAt(row, 2));
	}

}
