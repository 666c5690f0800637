package com.dordatix.desktop.backup.ui;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import com.dordatix.desktop.backup.Remote;

/**
 * Download Update: asks the update server (property dordatix.update.url) for its newest version
 * and, when it is newer than this program's, downloads it into the folder of the property
 * dordatix.update.dir (default "updates").
 */
public class DownloadUpdate extends JInternalFrame {

	public static final String VERSION = "1.0";
	public static final String URL = "dordatix.update.url";

	private final JLabel message = new JLabel("This version: " + VERSION);

	public DownloadUpdate() {
		super("DOWNLOAD UPDATE");
		JButton check = new JButton("Check and Download");
		check.addActionListener(e -> {
			try {
				Path p = update();
				message.setText(p == null ? "Version " + VERSION + " is the newest" : "Downloaded " + p.toAbsolutePath());
			} catch (RuntimeException ex) {
				message.setText(ex.getMessage());
			}
		});
		add(check, BorderLayout.NORTH);
		add(message, BorderLayout.CENTER);
		setSize(520, 110);
	}

	/** Downloads the server's newest version when newer than this one; gives its file, or null. */
	public static Path update() {
		String url = System.getProperty(URL, "http://localhost:8765/update");
		String[] latest = new String(Remote.get(url + "/latest")).trim().split(" ");
		if (latest.length < 2 || compare(latest[0], VERSION) <= 0)
			return null;
		try {
			Path dir = Files.createDirectories(Path.of(System.getProperty("dordatix.update.dir", "updates")));
			return Files.write(dir.resolve(Path.of(latest[1]).getFileName()), Remote.get(url + "/files/" + latest[1]));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Compares versions like "1.10.2" part by part as numbers. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (c != 0)
				return c;
		}
		return 0;
	}

}
