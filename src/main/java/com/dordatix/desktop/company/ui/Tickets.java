/*
 * Lists the stored TICKET rows, newest first, with SENT_ON shown as a date. Send posts a
 * form-encoded body to the ticket server and stores the ticket under the number the server replies
 * with. It then shows that number in the progress line and reloads. A failed post throws before
 * the insert, so nothing is stored and ListForm shows the error.
 */
package com.dordatix.desktop.company.ui;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import com.dordatix.desktop.backup.Remote;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;

/**
 * Suggestion | Complaint | Ticket: sends one to the support server (property dordatix.ticket.url),
 * keeps it with the number the server gave, and lists the sent ones.
 */
public class Tickets extends ListForm {

	public static final String URL = "dordatix.ticket.url";

	private final JComboBox<String> type = new JComboBox<>(new String[] { "SUGGESTION", "COMPLAINT", "TICKET" });
	private final JTextField subject;
	private final JTextField text;

	public Tickets() {
		super("SUGGESTION | COMPLAINT | TICKET", "ID", "NO", "SENT ON", "TYPE", "SUBJECT", "MESSAGE");
		// SENT_ON, the third column, holds epoch milliseconds that fill() turns into a date
		// string.
		dates(2);
		field("Type", type);
		subject = field("Subject");
		text = field("Message");
		button("Send", () -> {
			showProgress("Sent as " + send((String) type.getSelectedItem(), subject.getText().trim(), text.getText().trim()));
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT ID, TICKET_NO, SENT_ON, TICKET_TYPE, SUBJECT, MESSAGE FROM TICKET ORDER BY SENT_ON DESC");
	}

	/** Sends the ticket and keeps it; gives the number the server gave. */
	public static String send(String type, String subject, String message) {
		String body = "company=" + enc(Company_View.companyName()) + "&type=" + enc(type) + "&subject=" + enc(subject)
				+ "&message=" + enc(message);
		// The reply body, trimmed, is taken as the ticket number; without the property the post
		// goes to this machine on port 8765.
		String no = Remote.post(System.getProperty(URL, "http://localhost:8765/tickets"), body).trim();
		DbLoader db = new DbLoader();
		db.setQuery("INSERT INTO TICKET (ID, TICKET_NO, TICKET_TYPE, SUBJECT, MESSAGE, SENT_ON) VALUES (?, ?, ?, ?, ?, ?)");
		// The values follow the column list of the INSERT, and SENT_ON is the local time of the
		// insert, not the server's.
		for (Object p : new Object[] { AutoIncrement.get().getId(), no, type, subject, message, System.currentTimeMillis() })
			db.bindParam(p);
		db.execute();
		return no;
	}

	private static String enc(String s) {
		// The encoding is UTF-8 form encoding, so "late delivery" is sent as "late+delivery" and &
		// or = inside a value cannot split the body.
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

}
