/*
 * Checks backup and restore on an H2 in-memory database, and the clients of the outside servers
 * against a separate StubServers process started with the running JDK's java. The process prints
 * its ports on its first output line; the setup points the Tally, update, ticket and sync URLs at
 * them and sends downloads into the temp directory. The tests read what the process received from
 * files under dir/stub, and place update files in stub/updates for it to offer.
 */
package com.dordatix.desktop.backup.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dordatix.desktop.company.ui.Tickets;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.soft.start.SyncUI;
import com.dordatix.tally.ui.SyncToTally;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.rx.RxSync;

/** Backup and restore, and the clients of the outside servers against the stand-in (stubs/StubServers.java). */
class BackupAndServersTest {

	@TempDir
	static Path dir;
	static Process stub;

	@BeforeAll
	static void start() throws Exception {
		DbLoader.open("jdbc:h2:mem:backupservers");
		// Runs the single-file source with the java launcher of the running JDK; error output is
		// merged into standard output, so one reader sees all of it.
		stub = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/StubServers.java",
				"0", "0", dir.resolve("stub").toString()).redirectErrorStream(true).start();
		// Blocks until the first line arrives; tokens 1 and 3 are used as ports, the first for
		// Tally and the second for the update, ticket and sync paths.
		String[] ports = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine().split(" ");
		System.setProperty(SyncToTally.URL, "http://localhost:" + ports[1]);
		String server = "http://localhost:" + ports[3];
		System.setProperty(DownloadUpdate.URL, server + "/update");
		System.setProperty(Tickets.URL, server + "/tickets");
		System.setProperty(SyncUI.URL, server + "/sync");
		System.setProperty("dordatix.update.dir", dir.resolve("downloads").toString());
	}

	@AfterAll
	static void stop() {
		// Ends the process so it does not outlive the tests.
		stub.destroy();
	}

	static void sql(String sql, Object... params) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		for (Object p : params)
			db.bindParam(p);
		db.execute();
	}

	static long count(String sql) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		return db.getLongValue(1);
	}

	@Test
	void backupRestoresIntoAChangedCompany() {
		File f = dir.resolve("company.sql").toFile();
		// Row 500 goes into the backup; afterwards 500 is deleted, 501 added and MAINTAIN_STOCK
		// set to NO, so the restore has to undo all three.
		sql("INSERT INTO SUNDRY_MASTER VALUES (500, 'PLACE', 'PUNE')");
		BackupData.backup(f);
		sql("DELETE FROM SUNDRY_MASTER WHERE ID = 500");
		sql("INSERT INTO SUNDRY_MASTER VALUES (501, 'PLACE', 'GOA')");
		Preference.setValue(PreferenceNos.MAINTAIN_STOCK, "NO");

		// A restore from a file that does not exist throws and leaves the current data, 501
		// included, untouched.
		assertThrows(IllegalArgumentException.class, () -> RestoreData.restore(dir.resolve("missing.sql").toFile()));
		assertEquals(1, count("SELECT COUNT(*) FROM SUNDRY_MASTER WHERE ID = 501"));

		RestoreData.restore(f);
		assertEquals("YES", Preference.getValue(PreferenceNos.MAINTAIN_STOCK));
		assertEquals(0, count("SELECT COUNT(*) FROM SUNDRY_MASTER WHERE ID = 501"));
		assertEquals(1, count("SELECT COUNT(*) FROM SUNDRY_MASTER WHERE ID = 500"));
	}

	@Test
	void tallyTakesLedgersAndBalancedVouchersOfThePeriodOnce() throws Exception {
		long t = System.currentTimeMillis();
		// Five vouchers: 700, 702 (ledger 9, named NOBODY) and 703 in group 1, 701 in group 3 and
		// 704 in group 6, all dated now except 703, which is 40 days back.
		sql("INSERT INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, VCH_NO, VCH_DATE, LEDGER_ID, LEDGER_NAME, NET_AMOUNT) VALUES "
				+ "(700, 1, '1', ?, 1, 'CASH', 120.5), (701, 3, 'P1', ?, 1, 'CASH', 80), (702, 1, '2', ?, 9, 'NOBODY', 10),"
				+ " (703, 1, '3', ?, 1, 'CASH', 5), (704, 6, 'Q1', ?, 1, 'CASH', 5)", t, t, t, t - 86_400_000L * 40, t);
		// The period runs from one day ago to one ms after now, so 703 lies outside it.
		long[] p = { t - 86_400_000L, t + 1 };
		long n = count("SELECT COUNT(*) FROM LEDGERS");
		// The first send creates every ledger and two vouchers with one error; the second must
		// alter the same records instead of creating them again.
		assertEquals("Ledgers: created " + n + ", altered 0, errors 0; vouchers: created 2, altered 0, errors 1", SyncToTally.send(p[0], p[1]));
		assertEquals("Ledgers: created 0, altered " + n + ", errors 0; vouchers: created 0, altered 2, errors 1", SyncToTally.send(p[0], p[1]));
		// Today's day in yyyyMMdd form; the second request file the server received must hold
		// exactly three DATE elements, all of that day.
		String day = DateTimeFormatter.BASIC_ISO_DATE.format(LocalDate.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()));
		assertEquals(List.of(day, day, day), Pattern.compile("<DATE>(.*?)</DATE>")
				.matcher(Files.readString(dir.resolve("stub/tally/2.xml"))).results().map(m -> m.group(1)).toList());
	}

	@Test
	void ticketUpdateAndSyncWorkAgainstTheServers() throws Exception {
		// Tickets are numbered T1 and T2 in the order they are sent and are stored in TICKET; the
		// text reaches the server with "&" kept.
		assertEquals("T1", Tickets.send("COMPLAINT", "Slow print", "Takes a minute & more"));
		assertEquals("T2", Tickets.send("SUGGESTION", "Dark theme", ""));
		assertEquals(2, count("SELECT COUNT(*) FROM TICKET WHERE TICKET_NO IN ('T1', 'T2')"));
		assertTrue(Files.readString(dir.resolve("stub/tickets/1.txt")).contains("Takes a minute & more"));

		// No update files gives null, and a lone 0.9 zip still gives null; with 1.2 and 1.10
		// present the 1.10 file is returned, so versions are compared part by part as numbers,
		// since as text "1.10" sorts before "1.2".
		assertNull(DownloadUpdate.update());
		Path updates = dir.resolve("stub/updates");
		Files.writeString(updates.resolve("0.9.zip"), "old");
		assertNull(DownloadUpdate.update());
		Files.writeString(updates.resolve("1.2.zip"), "new");
		Files.writeString(updates.resolve("1.10.zip"), "newest");
		assertEquals("newest", Files.readString(DownloadUpdate.update()));

		ArrayList<Integer> states = new ArrayList<>();
		// Collects every sync status published during the three pushes below.
		RxSync.get().getSyncStatus().subscribe(states::add);
		assertTrue(SyncUI.push().endsWith("lines changed since the last push"));
		// A row inserted after the first push must be reported by the second as a change of 1 to
		// 99 lines.
		sql("INSERT INTO SUNDRY_MASTER VALUES (600, 'PLACE', 'AGRA')");
		String second = SyncUI.push();
		assertTrue(second.matches("[1-9]\\d? lines changed since the last push"), second);
		// With the sync URL pointed at port 1 the third push cannot reach the server, and its
		// result must start with FAILED.
		System.setProperty(SyncUI.URL, "http://localhost:1/sync");
		assertTrue(SyncUI.push().startsWith("FAILED"));
		// Lets the event thread run everything already queued, so all statuses have arrived before
		// the list is compared.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(java.util.List.of(1, 2, 1, 2, 1, 2, 0), states);
	}

}
