package com.dordatix.soft.start;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.dordatix.desktop.backup.Remote;
import com.dordatix.desktop.company.ui.Company_View;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.DateTimes;

import io.reactivex.rxjava3.disposables.Disposable;
import px.dordatix.db.rx.RxSync;

/**
 * The sync dialog of the top bar: shows the sync status and the last push, and pushes the
 * company's data (its database script) to the sync server (property dordatix.sync.url), which
 * keeps the company's latest copy and answers what changed since the last push.
 */
public class SyncUI extends JDialog {

	public static final String URL = "dordatix.sync.url";

	private final JLabel status = new JLabel();
	private final JLabel last = new JLabel();

	public SyncUI(Frame owner, boolean modal) {
		super(owner, "SERVER SYNC", modal);
		JButton sync = new JButton("Sync Now");
		sync.addActionListener(e -> {
			sync.setEnabled(false);
			new Thread(() -> {
				push();
				javax.swing.SwingUtilities.invokeLater(() -> {
					showLast();
					sync.setEnabled(true);
				});
			}).start();
		});
		Disposable d = RxSync.get().getSyncStatus()
				.subscribe(s -> status.setText("Status: " + new String[] { "ERROR", "IDLE", "RUNNING" }[s]));
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent e) {
				d.dispose();
			}
		});
		JPanel p = new JPanel(new GridLayout(0, 1, 4, 4));
		p.add(status);
		p.add(last);
		add(p, BorderLayout.CENTER);
		add(sync, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		showLast();
		setSize(480, 150);
		setLocationRelativeTo(owner);
	}

	private void showLast() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT SYNCED_ON, RESULT FROM SYNC_LOG ORDER BY SYNCED_ON DESC LIMIT 1");
		last.setText("Last push: " + db.getList(rs -> new DateTimes().getStrDate(rs.getLong(1)) + " " + rs.getString(2)).stream().findFirst().orElse("none"));
	}

	/** Pushes the company's data with the status running, then idle, or error on failure; logs and gives the answer. */
	public static String push() {
		RxSync.get().setSyncStatus(2);
		String result;
		try {
			DbLoader db = new DbLoader();
			db.setQuery("SCRIPT");
			String script = String.join("\n", db.getList(rs -> rs.getString(1)));
			String company = URLEncoder.encode(Company_View.companyName(), StandardCharsets.UTF_8);
			result = Remote.post(System.getProperty(URL, "http://localhost:8765/sync") + "?company=" + company, script).trim();
			RxSync.get().setSyncStatus(1);
		} catch (RuntimeException e) {
			result = "FAILED " + e.getMessage();
			RxSync.get().setSyncStatus(0);
		}
		DbLoader db = new DbLoader();
		db.setQuery("INSERT INTO SYNC_LOG (ID, SYNCED_ON, RESULT) VALUES (?, ?, ?)");
		db.bindParam(AutoIncrement.get().getId());
		db.bindParam(System.currentTimeMillis());
		db.bindParam(result.length() > 500 ? result.substring(0, 500) : result);
		db.execute();
		return result;
	}

}
