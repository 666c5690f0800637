package com.dordatix.desktop.backup.ui;

import java.io.File;

import javax.swing.JOptionPane;

import com.dordatix.desktop.company.ui.Change_Company;
import com.dordatix.desktop.db2.query.DbLoader;

/**
 * Restore Data: replaces the whole company database with a backup written by BackupData; the
 * program then works on the restored data.
 */
public class RestoreData extends BackupData {

	public RestoreData() {
		super("RESTORE DATA", "Restore");
	}

	@Override
	protected void run(File f) {
		if (JOptionPane.showConfirmDialog(this, "Replace all data of this company with " + f.getName() + "?", getTitle(),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		restore(f);
		Change_Company.companyOpened(this);
		message.setText("Restored from " + f);
	}

	/** Drops everything and runs the backup script; a missing file leaves the data as it is. */
	public static void restore(File f) {
		if (!f.isFile())
			throw new IllegalArgumentException("No backup file " + f);
		DbLoader db = new DbLoader();
		db.setQuery("DROP ALL OBJECTS");
		db.execute();
		db.setQuery("RUNSCRIPT FROM ?");
		db.bindParam(f.getAbsolutePath());
		db.execute();
	}

}
