/*
 * A frame with a file path field, a Browse button and an action button that passes the trimmed
 * path to run(File). Subclasses override run to use the same form for another action. Here run
 * writes the database with H2's SCRIPT TO. Any RuntimeException from run puts its message in the
 * bottom label.
 */
package com.dordatix.desktop.backup.ui;

import java.awt.BorderLayout;
import java.io.File;
import java.time.LocalDate;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.dordatix.desktop.db2.query.DbLoader;

/**
 * Backup Data: writes the whole company database to an SQL script file (H2 SCRIPT). RestoreData
 * is the same form run the other way.
 */
public class BackupData extends JInternalFrame {

	/**
	 * Defaults to backup-<today as yyyy-mm-dd>.sql, made absolute against the working directory.
	 */
	protected final JTextField file = new JTextField(new File("backup-" + LocalDate.now() + ".sql").getAbsolutePath(), 36);
	protected final JLabel message = new JLabel(" ");

	public BackupData() {
		this("BACKUP DATA", "Backup");
	}

	protected BackupData(String title, String action) {
		super(title);
		JButton browse = new JButton("Browse...");
		browse.addActionListener(e -> {
			// The chooser opens in the folder of the current path; a bare file name has no parent,
			// so it opens in the default folder.
			JFileChooser fc = new JFileChooser(new File(file.getText()).getParentFile());
			if (fc.showDialog(this, action) == JFileChooser.APPROVE_OPTION)
				file.setText(fc.getSelectedFile().getAbsolutePath());
		});
		JButton run = new JButton(action);
		run.addActionListener(e -> {
			try {
				run(new File(file.getText().trim()));
			} catch (RuntimeException ex) {
				message.setText(ex.getMessage());
			}
		});
		JPanel p = new JPanel();
		p.add(new JLabel("File"));
		p.add(file);
		p.add(browse);
		p.add(run);
		add(p, BorderLayout.CENTER);
		add(message, BorderLayout.SOUTH);
		pack();
	}

	protected void run(File f) {
		backup(f);
		message.setText("Saved to " + f);
	}

	public static void backup(File f) {
		DbLoader db = new DbLoader();
		db.setQuery("SCRIPT TO ?");
		db.bindParam(f.getAbsolutePath());
		// SCRIPT is run as a query through getList, and each row it returns is mapped to null and
		// dropped.
		db.getList(rs -> null);
	}

}
