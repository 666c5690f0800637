/*
 * Builds the application's top menu bar on a desktop pane and checks its items against an
 * in-memory database. One test clicks every leaf item and expects each to add exactly one internal
 * frame without errors. The other checks that the tax and stock menus follow preference changes.
 * Static session fields are set once before any menu is built, and uncaught exceptions from the
 * event thread are gathered through the default handler.
 */
package com.dordatix.soft.menubar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PreferenceNos;

class TopMenuTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:topmenu");
		Application.USERNAME = "ADMIN";
		Application.ACCESS = "ADMIN";
		Application.DORDATIX_USER_ID = 1;
	}

	/** The items under a menu, submenus included, with the path of labels that reaches each. */
	private static void items(JMenu menu, String path, List<Object[]> out) {
		// Recurses into submenus and collects only leaf items, each with its full label path such
		// as "Top > Sub > Item".
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu)
				items((JMenu) c, path + " > " + ((JMenu) c).getText(), out);
			else if (c instanceof JMenuItem)
				out.add(new Object[] { path + " > " + ((JMenuItem) c).getText(), c });
		}
	}

	@Test
	void everyMenuItemOpensItsScreenOnTheDesktop() throws Exception {
		List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());
		// Exceptions thrown by events queued after the click reach this handler instead of the
		// catch below.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
		JDesktopPane desktop = new JDesktopPane();
		desktop.setSize(1280, 800);
		TopMenu bar = new TopMenu(desktop);
		List<Object[]> all = new ArrayList<>();
		for (Component c : bar.getComponents())
			if (c instanceof JMenu)
				items((JMenu) c, ((JMenu) c).getText(), all);
		// Ten top-level menus are expected.
		assertEquals(10, java.util.Arrays.stream(bar.getComponents()).filter(c -> c instanceof JMenu).count());
		List<String> failed = new ArrayList<>();
		for (Object[] it : all) {
			String label = (String) it[0];
			JMenuItem item = (JMenuItem) it[1];
			// items whose listener only shows a message, or does nothing
			if (item.getActionListeners().length == 0 || label.endsWith("Import Data") || label.endsWith("Export Data")
					|| label.endsWith("Balance Sheet"))
				continue;
			// Frames from earlier items stay on the desktop, so the count is taken again for each
			// item.
			int before = desktop.getAllFrames().length;
			// Errors left over from the previous item must not count against this one.
			errors.clear();
			try {
				// Clicks on the event thread; an exception thrown inside comes back wrapped by
				// invokeAndWait and is caught below.
				SwingUtilities.invokeAndWait(item::doClick);
				// Each empty task runs only after everything queued before it, so work the click
				// queued has finished; the pause and the second flush cover work queued a little
				// later.
				SwingUtilities.invokeAndWait(() -> {
				});
				Thread.sleep(50);
				SwingUtilities.invokeAndWait(() -> {
				});
			} catch (Exception e) {
				errors.add(e);
			}
			// Exactly one new frame: none means the screen did not open, two means it opened
			// twice.
			if (desktop.getAllFrames().length != before + 1 || !errors.isEmpty())
				failed.add(label + " " + errors);
		}
		assertTrue(failed.isEmpty(), String.join("\n", failed));
	}

	@Test
	void menusFollowThePreferences() {
		JDesktopPane desktop = new JDesktopPane();
		// The same menu objects are checked after the preference changes, so they must update
		// themselves without being rebuilt.
		GST gst = new GST(desktop);
		Inventory inv = new Inventory(desktop);
		assertEquals("GST", gst.getText());
		Preference.setValue(PreferenceNos.TAX_REGIME, "VAT");
		Preference.setValue(PreferenceNos.MAINTAIN_STOCK, "NO");
		// The finally block restores both preferences even when an assertion fails, so later tests
		// see GST with stock kept.
		try {
			assertEquals("VAT", gst.getText());
			assertFalse(visible(inv, "Closing/Current Stock"));
		} finally {
			Preference.setValue(PreferenceNos.TAX_REGIME, "GST");
			Preference.setValue(PreferenceNos.MAINTAIN_STOCK, "YES");
		}
		// Once stock is kept again, the item shows again.
		assertTrue(visible(inv, "Closing/Current Stock"));
	}

	private static boolean visible(JMenu menu, String text) {
		// Looks only at direct children, not into submenus, and returns the visibility of the
		// first item whose text matches exactly.
		for (Component c : menu.getMenuComponents())
			if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text))
				return c.isVisible();
		// A missing item fails the test instead of reading as hidden.
		throw new AssertionError("no item " + text);
	}

}
