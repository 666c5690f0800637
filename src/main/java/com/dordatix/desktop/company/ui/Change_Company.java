package com.dordatix.desktop.company.ui;

import java.io.File;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.FYChange;
import app.starter.ui.ListForm;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PrefObserver;

/**
 * Change Company: lists the company databases, one folder each under companies/ (the default
 * company is companies/default) and the one dordatix.db.url started with, and opens another or
 * creates a new one. The program then works on it: the other windows close and the menus follow
 * its preferences.
 */
public class Change_Company extends ListForm {

	static final File COMPANIES = new File("companies");

	private final JTextField name;

	public Change_Company() {
		super("CHANGE COMPANY", "URL", "COMPANY", "IN USE");
		name = field("New company");
		button("Open", () -> {
			if (selectedId() != null)
				open((String) selectedId());
		});
		button("Create", () -> {
			String n = name.getText().trim();
			if (n.isEmpty())
				return;
			open(url(n));
			DbLoader db = new DbLoader();
			db.setQuery("UPDATE COMPANY SET COMPANY_NAME = ? WHERE ID = 1");
			db.bindParam(n);
			db.execute();
		});
	}

	@Override
	public void load() {
		model.setRowCount(0);
		File[] dirs = COMPANIES.listFiles(f -> new File(f, "dordatix.mv.db").isFile());
		String start = System.getProperty(DbLoader.URL_PROPERTY);
		if (start != null && (dirs == null || java.util.Arrays.stream(dirs).noneMatch(d -> url(d.getName()).equals(start))))
			model.addRow(new Object[] { start, start.substring(start.lastIndexOf('/') + 1), start.equals(DbLoader.getUrl()) ? "YES" : "" });
		if (dirs == null)
			return;
		java.util.Arrays.sort(dirs);
		for (File d : dirs)
			model.addRow(new Object[] { url(d.getName()), d.getName(), url(d.getName()).equals(DbLoader.getUrl()) ? "YES" : "" });
	}

	static String url(String company) {
		return "jdbc:h2:./companies/" + company + "/dordatix";
	}

	private void open(String url) {
		DbLoader.open(url);
		companyOpened(this);
		load();
	}

	/**
	 * Makes the open company database the one the program works on: signs in its user of the same
	 * name (or its first user), applies its fiscal year, publishes its preferences so the menus
	 * follow, and closes every window but the given one.
	 */
	public static void companyOpened(JInternalFrame keep) {
		signIn();
		PrefObserver.get().getPub().onNext(Preference.getAll());
		if (keep.getDesktopPane() != null)
			for (JInternalFrame f : keep.getDesktopPane().getAllFrames())
				if (f != keep)
					f.dispose();
	}

	/**
	 * Signs in the open company's user of the same name as the signed-in one (at the start: its
	 * first user) and applies its fiscal year.
	 */
	public static void signIn() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID, USER_NAME, ACCESS FROM USERS ORDER BY CASE WHEN USER_NAME = ? THEN 0 ELSE 1 END, ID LIMIT 1");
		db.bindParam(Application.USERNAME);
		db.getList(rs -> {
			Application.DORDATIX_USER_ID = rs.getLong(1);
			Application.USERNAME = rs.getString(2);
			Application.ACCESS = rs.getString(3);
			return null;
		});
		FYChange.applyCurrent();
	}

}
