/*
 * Checks the database layer on a fresh H2 in-memory database: the preferences a new database
 * answers, publishing of saved preferences, AutoIncrement ids taken from several threads, lookups
 * that find no row, rollback of a failed transaction and reopening of a file database.
 */
package com.dordatix.desktop.db2.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.xtra.AppPreference;

class DbLoaderTest {

	@BeforeAll
	static void freshDatabase() {
		DbLoader.open("jdbc:h2:mem:dbloader");
	}

	@Test
	void newDatabaseAnswersThePreferencesTheMenusRead() {
		assertEquals("GST", Preference.getValue(PreferenceNos.TAX_REGIME));
		assertTrue(Preference.getValue(PreferenceNos.BRAND_ENABLED, "YES"));
		// A preference id with no row gives an empty string instead of failing.
		assertEquals("", Preference.getValue(9999));
	}

	@Test
	void savedPreferenceReachesTheSubscribers() {
		ArrayList<ArrayList<AppPreference>> got = new ArrayList<>();
		PrefObserver.get().getPub().subscribe(got::add);
		Preference.setValue(PreferenceNos.MAINTAIN_STOCK, "NO");
		assertEquals("NO", Preference.getValue(PreferenceNos.MAINTAIN_STOCK));
		assertTrue(got.get(got.size() - 1).stream().anyMatch(p -> p.getId() == PreferenceNos.MAINTAIN_STOCK && p.getPrefValue().equals("NO")));
		// Sets YES back so later tests on this database see the default again.
		Preference.setValue(PreferenceNos.MAINTAIN_STOCK, "YES");
	}

	@Test
	void idsAreUniqueAcrossThreads() throws InterruptedException {
		Set<Long> ids = java.util.Collections.synchronizedSet(new HashSet<>());
		Thread[] ts = new Thread[4];
		for (int i = 0; i < ts.length; i++) {
			ts[i] = new Thread(() -> {
				for (int j = 0; j < 50; j++)
					ids.add(AutoIncrement.get().getId());
			});
			ts[i].start();
		}
		for (Thread t : ts)
			t.join();
		// Four threads take 50 ids each; 200 distinct values means no id was handed out twice.
		assertEquals(200, ids.size());
	}

	@Test
	void lookupWithoutARowGivesZero() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID FROM INVENTORY_MASTER WHERE ITEM_CODE = ? ");
		db.bindParam("NONE");
		// A query that matches no row gives 0 from getLongValue.
		assertEquals(0, db.getLongValue(1));
	}

	@Test
	void failedTransactionKeepsNothing() {
		// The checked exception thrown inside the transaction comes out as an
		// IllegalStateException, and the insert made before it must be gone.
		assertThrows(IllegalStateException.class, () -> DbLoader.transaction(() -> {
			DbLoader db = new DbLoader();
			db.setQuery("INSERT INTO GODOWN VALUES (50, 'SHOP')");
			db.execute();
			throw new Exception("stop");
		}));
		DbLoader db = new DbLoader();
		db.setQuery("SELECT COUNT(*) FROM GODOWN WHERE ID = 50");
		assertEquals(0, db.getLongValue(1));
	}

	@Test
	void companyDatabaseIsCreatedOnceAndReopened(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) {
		// A file database in the temp directory: the second open must find the saved VAT rather
		// than start afresh; finally the class's in-memory URL is opened again for the other
		// tests.
		String url = "jdbc:h2:" + dir.resolve("shop").toAbsolutePath();
		try {
			DbLoader.open(url);
			Preference.setValue(PreferenceNos.TAX_REGIME, "VAT");
			DbLoader.open(url);
			assertEquals("VAT", Preference.getValue(PreferenceNos.TAX_REGIME));
		} finally {
			DbLoader.open("jdbc:h2:mem:dbloader");
		}
	}

}
