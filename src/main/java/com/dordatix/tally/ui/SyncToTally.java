/*
 * Builds XML import requests from the local ledgers and from the sale, purchase and return
 * vouchers of a chosen period, posts them to the accounting package and reports the counts it
 * answers. The constructor lays out the period pickers and a Send button. send does the work in
 * two posts: ledgers first, then the vouchers, whose entries name those ledgers. Small helpers
 * wrap the messages in an envelope, write one ledger entry, escape text and read the counts back
 * from each reply.
 */
package com.dordatix.tally.ui;

import java.awt.BorderLayout;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXDatePicker;

import com.dordatix.desktop.backup.Remote;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Duration;

import px.dordatix.db.models.pos.VchGroups;
import uistyle.dtPiker.DatePkrs;

/**
 * Tally Synchronization: sends the ledgers, then the sales, purchases and their returns of a
 * period, as XML import requests over HTTP to the accounting package (property dordatix.tally.url)
 * and shows what it created, altered or refused.
 */
public class SyncToTally extends JInternalFrame {

	public static final String URL = "dordatix.tally.url";

	/**
	 * The pickers start on the application's own period, from its first and last bound.
	 */
	private final JXDatePicker from = DatePkrs.newPicker(Duration.getAppDuration()[0]);
	private final JXDatePicker to = DatePkrs.newPicker(Duration.getAppDuration()[1]);
	private final JLabel message = new JLabel(" ");

	public SyncToTally() {
		super("TALLY SYNCHRONIZATION");
		JButton send = new JButton("Send");
		send.addActionListener(e -> {
			try {
				long[] p = DatePkrs.getPeriod(from, to);
				// Any runtime failure, from reading the period or from either post, shows its
				// message in place of the counts.
				message.setText(send(p[0], p[1]));
			} catch (RuntimeException ex) {
				message.setText(ex.getMessage());
			}
		});
		JPanel p = new JPanel();
		p.add(new JLabel("From"));
		p.add(from);
		p.add(new JLabel("To"));
		p.add(to);
		p.add(send);
		add(p, BorderLayout.CENTER);
		add(message, BorderLayout.SOUTH);
		pack();
	}

	/** Sends the ledgers and the vouchers of the period; gives the package's counts. */
	public static String send(long from, long to) {
		String url = System.getProperty(URL, "http://localhost:9000");
		StringBuilder ledgers = new StringBuilder();
		DbLoader db = new DbLoader();
		db.setQuery("SELECT LEDGER_NAME FROM LEDGERS ORDER BY ID");
		// Every ledger is sent as a create message, and each name is escaped because it goes into
		// both an attribute and an element.
		for (String name : db.getList(rs -> rs.getString(1)))
			ledgers.append("<TALLYMESSAGE><LEDGER NAME=\"").append(esc(name)).append("\" ACTION=\"Create\"><NAME>")
					.append(esc(name)).append("</NAME></LEDGER></TALLYMESSAGE>\n");
		String answer = "Ledgers: " + counts(Remote.post(url, envelope("All Masters", ledgers)));

		StringBuilder vouchers = new StringBuilder();
		// The counter ledger is the one with id 2 for sales and sale returns, and the one with id
		// 3 for the rest.
		db.setQuery("SELECT M.VCH_GROUP, M.VCH_NO, M.VCH_DATE, M.LEDGER_NAME, M.NET_AMOUNT, L.LEDGER_NAME"
				+ " FROM INV_VOUCHER_MASTER M JOIN LEDGERS L ON L.ID = CASE WHEN M.VCH_GROUP IN (?, ?) THEN 2 ELSE 3 END"
				+ " WHERE M.VCH_GROUP IN (?, ?, ?, ?) AND M.VCH_DATE BETWEEN ? AND ? ORDER BY M.VCH_DATE, M.ID");
		// The bindings follow the placeholders in order: two groups for the CASE, four for the IN
		// list, then the period.
		for (Object p : new Object[] { VchGroups.SALE, VchGroups.SALE_RETURN, VchGroups.SALE, VchGroups.SALE_RETURN,
				VchGroups.PURCHASE, VchGroups.PURCHASE_RETURN, from, to })
			db.bindParam(p);
		db.getList(rs -> {
			int group = rs.getInt(1);
			// The group number indexes the type names, so group 1 gives Sales.
			String type = new String[] { "", "Sales", "Credit Note", "Purchase", "Debit Note" }[group];
			// Sales and purchase returns debit the party, and the counter ledger takes the other
			// side for the same net amount, so each voucher balances.
			boolean partyDebit = group == VchGroups.SALE || group == VchGroups.PURCHASE_RETURN;
			// The date is the voucher's epoch millis in the system time zone, written as yyyyMMdd.
			vouchers.append("<TALLYMESSAGE><VOUCHER VCHTYPE=\"").append(type).append("\" ACTION=\"Create\"><DATE>")
					.append(DateTimeFormatter.BASIC_ISO_DATE.format(Instant.ofEpochMilli(rs.getLong(3)).atZone(ZoneId.systemDefault()).toLocalDate()))
					.append("</DATE><VOUCHERTYPENAME>").append(type).append("</VOUCHERTYPENAME><VOUCHERNUMBER>")
					.append(esc(rs.getString(2))).append("</VOUCHERNUMBER><PARTYLEDGERNAME>").append(esc(rs.getString(4)))
					.append("</PARTYLEDGERNAME>").append(entry(rs.getString(4), rs.getDouble(5), partyDebit))
					.append(entry(rs.getString(6), rs.getDouble(5), !partyDebit)).append("</VOUCHER></TALLYMESSAGE>\n");
			// The rows are read only to fill the builder, so each one returns null.
			return null;
		});
		// The answer joins both count summaries, for example "Ledgers: created 5, altered 0,
		// errors 0; vouchers: created 12, altered 0, errors 1".
		return answer + "; vouchers: " + counts(Remote.post(url, envelope("Vouchers", vouchers)));
	}

	/** A ledger line: a debit is a negative amount deemed positive. */
	private static String entry(String ledger, double amount, boolean debit) {
		// A debit of 1250.5 is written as -1250.50 with deemed-positive Yes, and a credit as
		// 1250.50 with No; Locale.ROOT keeps the dot as the decimal mark.
		return "<ALLLEDGERENTRIES.LIST><LEDGERNAME>" + esc(ledger) + "</LEDGERNAME><ISDEEMEDPOSITIVE>" + (debit ? "Yes" : "No")
				+ "</ISDEEMEDPOSITIVE><AMOUNT>" + String.format(Locale.ROOT, "%.2f", debit ? -amount : amount)
				+ "</AMOUNT></ALLLEDGERENTRIES.LIST>";
	}

	private static String envelope(String report, CharSequence messages) {
		// report names the kind of import, and the messages go between the REQUESTDATA tags
		// unchanged.
		return "<ENVELOPE><HEADER><TALLYREQUEST>Import Data</TALLYREQUEST></HEADER><BODY><IMPORTDATA><REQUESTDESC><REPORTNAME>"
				+ report + "</REPORTNAME></REQUESTDESC><REQUESTDATA>\n" + messages
				+ "</REQUESTDATA></IMPORTDATA></BODY></ENVELOPE>";
	}

	private static String counts(String response) {
		StringBuilder s = new StringBuilder();
		for (String tag : new String[] { "CREATED", "ALTERED", "ERRORS" }) {
			// Only the first match of each tag counts, and a missing tag reads as 0, so a reply
			// holding only <CREATED>3</CREATED> gives "created 3, altered 0, errors 0".
			Matcher m = Pattern.compile("<" + tag + ">(\\d+)</" + tag + ">").matcher(response);
			s.append(s.length() == 0 ? "" : ", ").append(tag.toLowerCase()).append(' ').append(m.find() ? m.group(1) : "0");
		}
		return s.toString();
	}

	private static String esc(String s) {
		// The ampersand is replaced first so that the entities added after it are not escaped
		// again; A&B<C becomes A&amp;B&lt;C.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

}
