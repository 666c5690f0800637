/*
 * Lists the rows of USERS and changes them from three buttons; each button runs one statement
 * through a new DbLoader and then calls load, so the list is read again after every change.
 * Selecting a row copies its user name into the name field and empties the password field, which
 * is what lets Update keep a password unless a new one is typed.
 */
package com.dordatix.desktop.user.ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;

/**
 * The users of the company: added, edited and removed here. A password is kept as its SHA-256
 * hash; an empty password field on Update keeps the old one. Rights are set in User_Access.
 */
public class User_List extends ListForm {

	private final JTextField name;
	private final JPasswordField password;

	public User_List() {
		super("USER MANAGER", "ID", "USER NAME", "ACCESS");
		name = field("User name");
		password = field("Password", new JPasswordField());
		button("Add", () -> {
			DbLoader db = new DbLoader();
			db.setQuery("INSERT INTO USERS (ID, USER_NAME, USER_PASSWORD) VALUES (?, ?, ?)");
			db.bindParam(AutoIncrement.get().getId());
			db.bindParam(name.getText().trim());
			// The password is stored only as its hash, from the chars read from the field at the
			// moment Add is pressed.
			db.bindParam(hash(password.getPassword()));
			db.execute();
			load();
		});
		button("Update", () -> {
			DbLoader db = new DbLoader();
			// The same value is bound to both CASE placeholders: an empty string keeps the stored
			// USER_PASSWORD, and any hash replaces it.
			db.setQuery("UPDATE USERS SET USER_NAME = ?, USER_PASSWORD = CASE WHEN ? = '' THEN USER_PASSWORD ELSE ? END WHERE ID = ?");
			db.bindParam(name.getText().trim());
			// An empty field gives "" rather than the hash of an empty string, so the CASE above
			// sees it as "keep the old password".
			String h = password.getPassword().length == 0 ? "" : hash(password.getPassword());
			db.bindParam(h);
			db.bindParam(h);
			db.bindParam(selectedId());
			db.execute();
			load();
		});
		button("Remove", () -> {
			DbLoader db = new DbLoader();
			db.setQuery("DELETE FROM USERS WHERE ID = ?");
			db.bindParam(selectedId());
			db.execute();
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT ID, USER_NAME, ACCESS FROM USERS ORDER BY USER_NAME");
	}

	@Override
	protected void onSelect(int row) {
		name.setText((String) model.getValueAt(row, 1));
		password.setText("");
	}

	/**
	 * Encodes the chars as UTF-8, digests them with SHA-256 and writes the 32 bytes as 64
	 * lowercase hex characters; every Java platform must provide SHA-256, so the checked exception
	 * is rethrown unchecked.
	 */
	static String hash(char[] password) {
		try {
			byte[] b = new String(password).getBytes(StandardCharsets.UTF_8);
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

}
