/*
 * Drives setup screens against an H2 in-memory database and checks that their saves take effect at
 * once: preferences reach subscribers, tables and menus, user rights change the session, voucher
 * numbering runs per group, fiscal years switch, split and merge, and point summaries follow sales
 * and redemptions. Forms are built, built() then waits for the event thread, and saveChoice()
 * imitates a user who selects a row, picks a combo value and presses Save. All tests use the one
 * database opened before them.
 */
package app.starter.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;
import com.dordatix.soft.fyear.ui.FY_SplitOrMerge;
import com.dordatix.soft.menubar.Inventory;
import com.melrenia.soft.fyear.FY_Change;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.db.models.xtra.AppPreference;
import px.dordatix.ui.extr.prefs.PreferenceHome;
import px.dordatix.ui.extr.prefs.User_Access;
import px.dordatix.ui.pos.crm.points.ui.PointSummary;
import px.dordatix.ui.pos.vchType.Vch_TypeSetup0;

class SetupRulesTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:setuprules");
	}

	static void sql(String sql, Object... params) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		for (Object p : params)
			db.bindParam(p);
		db.execute();
	}

	/**
	 * Inserts a sale in voucher group 1 whose number is the id as text; ledger 1 is named CASH and
	 * any other ledger "PARTY n", e.g. ledgerId 7 gives "PARTY 7", the name the points test
	 * expects.
	 */
	static void sale(long id, long ledgerId, long date, double amount) {
		sql("INSERT INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, VCH_NO, VCH_DATE, LEDGER_ID, LEDGER_NAME, NET_AMOUNT) VALUES (?, 1, ?, ?, ?, ?, ?)",
				id, "" + id, date, ledgerId, ledgerId == 1 ? "CASH" : "PARTY " + ledgerId, amount);
	}

	static <T extends ListForm> T built(T f) throws Exception {
		// An empty task run with invokeAndWait returns only after everything queued earlier on the
		// event thread has run, so work the form queued while it was being built is done before
		// the test reads it.
		SwingUtilities.invokeAndWait(() -> {
		});
		return f;
	}

	/**
	 * Searches depth-first for the first component of the type; when text is given, that component
	 * is cast to AbstractButton, so the text can only be used to find buttons.
	 */
	static <T> T find(java.awt.Container c, Class<T> type, String text) {
		for (java.awt.Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((javax.swing.AbstractButton) k).getText())))
				return type.cast(k);
			T t = k instanceof java.awt.Container ? find((java.awt.Container) k, type, text) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Selects the row whose id is given, picks the value in the form's combo and presses Save. */
	static void saveChoice(ListForm f, Object id, String value) {
		// Matching uses equals on column 0, so the id's boxed type must match the cell's, e.g. 1L
		// finds a Long 1 but not an Integer 1; with no match the earlier selection stays, and with
		// several the last one wins.
		for (int r = 0; r < f.model.getRowCount(); r++)
			if (f.model.getValueAt(r, 0).equals(id))
				f.table.setRowSelectionInterval(r, r);
		// Uses the first combo in the form and the first button labelled Save.
		find(f, JComboBox.class, null).setSelectedItem(value);
		find(f, JButton.class, "Save").doClick();
	}

	@Test
	void preferenceChangeReachesTheMenusAtOnce() throws Exception {
		ArrayList<ArrayList<AppPreference>> got = new ArrayList<>();
		// Subscribes before saving so the list published by the save can be checked afterwards.
		PrefObserver.get().getPub().subscribe(got::add);
		PreferenceHome home = built(new PreferenceHome());
		saveChoice(home, PreferenceNos.TAX_REGIME, "VAT");
		assertEquals("VAT", Preference.getValue(PreferenceNos.TAX_REGIME));
		assertTrue(got.get(got.size() - 1).stream().anyMatch(p -> p.getId() == PreferenceNos.TAX_REGIME && p.getPrefValue().equals("VAT")));
		assertTrue(IntStream.range(0, home.model.getRowCount()).anyMatch(r -> "VAT".equals(home.model.getValueAt(r, 2))));
	}

	@Test
	void stockAndBrandSettingsHideAndShowTheInventoryItems() throws Exception {
		Object[] made = new Object[2];
		// Both windows are made on the event thread, and the saves below run there too, before
		// their menu items are checked.
		SwingUtilities.invokeAndWait(() -> {
			made[0] = new Inventory(new JDesktopPane());
			made[1] = new PreferenceHome();
		});
		for (String v : new String[] { "NO", "YES" }) {
			SwingUtilities.invokeAndWait(() -> {
				saveChoice((PreferenceHome) made[1], PreferenceNos.MAINTAIN_STOCK, v);
				saveChoice((PreferenceHome) made[1], PreferenceNos.BRAND_ENABLED, v);
			});
			// After "NO" both items must be hidden, after "YES" shown again, so both directions
			// are covered.
			for (java.awt.Component c : ((Inventory) made[0]).getMenuComponents())
				if (c instanceof JMenuItem && List.of("Stock Summary", "List of Brands").contains(((JMenuItem) c).getText()))
					assertEquals(v.equals("YES"), c.isVisible(), ((JMenuItem) c).getText() + " " + v);
		}
	}

	@Test
	void rightsOfTheSignedInUserTakeEffectAtOnce() throws Exception {
		// The signed-in user is user 1 with ADMIN access; saving USER for user 1 must change the
		// session's access straight away.
		Application.DORDATIX_USER_ID = 1;
		Application.ACCESS = "ADMIN";
		saveChoice(built(new User_Access()), 1L, "USER");
		assertEquals("USER", Application.ACCESS);
	}

	@Test
	void voucherNumbersRunOnFromTheSetupPerGroup() {
		// Sale numbering is set to start at 41 with prefix "S/" and each call takes the next
		// number; purchases, left unset here, give "1".
		sql("UPDATE VCH_TYPE SET PREFIX = 'S/', NEXT_NO = 41 WHERE VCH_GROUP = 1");
		assertEquals("S/41", Vch_TypeSetup0.nextNumber(VchGroups.SALE));
		assertEquals("S/42", Vch_TypeSetup0.nextNumber(VchGroups.SALE));
		assertEquals("1", Vch_TypeSetup0.nextNumber(VchGroups.PURCHASE));
		assertEquals("SALE", Vch_TypeSetup0.typeName(VchGroups.SALE));
	}

	@Test
	void fiscalYearSwitchSplitAndMergeMoveThePeriod() throws Exception {
		// Works in the fiscal year two before the current one, with a sale one day after its
		// start.
		int now = FYMonths.fiscalYearOf(System.currentTimeMillis());
		long[] range = FYMonths.fiscalYearPeriod(now - 2);
		sale(900, 1, range[0] + 86_400_000L, 10);
		FY_Change change = built(new FY_Change());
		assertEquals(3, change.model.getRowCount());
		// Row 0 holds the id of the year that, once made current, must be now - 2 with its full
		// range as the application period.
		long oldYear = (Long) change.model.getValueAt(0, 0);

		FYChange.setCurrent(oldYear);
		assertEquals(now - 2, FYMonths.getFiscalYear());
		assertArrayEquals(range, Duration.getAppDuration());

		// A point 183 days after the year's start: splitting there ends the period one ms before
		// it, and a split one ms past the year's end must be refused.
		long oct = range[0] + 183L * 86_400_000L;
		FY_SplitOrMerge.split(oldYear, oct);
		assertArrayEquals(new long[] { range[0], oct - 1 }, Duration.getAppDuration());
		assertThrows(IllegalArgumentException.class, () -> FY_SplitOrMerge.split(oldYear, range[1] + 1));
		// Merging with the next year restores the full range; after reloading, three years are
		// still listed, and the last has no next year to merge with.
		FY_SplitOrMerge.mergeWithNext(oldYear);
		assertArrayEquals(range, Duration.getAppDuration());
		change.load();
		assertEquals(3, change.model.getRowCount());
		long last = (Long) change.model.getValueAt(2, 0);
		assertThrows(IllegalArgumentException.class, () -> FY_SplitOrMerge.mergeWithNext(last));
	}

	@Test
	void pointsAreEarnedByTheRulesAndLessenedByRedemptions() throws Exception {
		long day = 86_400_000L, t = System.currentTimeMillis();
		// The rule runs from ten days ago until tomorrow, so sale 913, dated twenty days back,
		// lies outside it.
		sql("INSERT INTO POINT_CONFIG VALUES (1, 'BASE', 100, 50, ?, ?)", t - 10 * day, t + day);
		sale(910, 1, t, 500);
		sale(911, 7, t, 250);
		sale(912, 7, t, 40);
		sale(913, 7, t - 20 * day, 900);
		// One redemption is recorded for ledger 7; the summary must hold a single row, for PARTY
		// 7, with the counts and amounts asserted below.
		sql("INSERT INTO POINT_REDEEM VALUES (2, 7, ?, 1)", t);
		PointSummary s = built(new PointSummary());
		assertEquals(1, s.model.getRowCount());
		assertEquals("PARTY 7", s.model.getValueAt(0, 1));
		assertEquals(3L, ((Number) s.model.getValueAt(0, 2)).longValue());
		assertEquals(2.0, ((Number) s.model.getValueAt(0, 3)).doubleValue());
		assertEquals(1.0, ((Number) s.model.getValueAt(0, 5)).doubleValue());
	}

}
