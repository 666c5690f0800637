/*
 * Builds a small report frame on the event thread and checks its column styles, read-only cells
 * and period against the app duration. It then drives the table's Enter binding and the search
 * field directly and expects the Enter handler to run only on a selected row of the filtered view.
 */
package uistyle.frame;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Duration;

import uiAction.table.TableRowFilter;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableColumnCtrl;

class ReportFrameTest {

	/**
	 * Opens an in-memory H2 database once, before any frame is built.
	 */
	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:reportframe");
	}

	/** A report screen as the bases build it: columns, rows, keys, a search filter. */
	static class Items extends ReportFrame {
		final List<Long> opened = new ArrayList<>();
		/**
		 * The callback does nothing; rows are filtered by the TableRowFilter attached in the
		 * constructor.
		 */
		final JTextField search = addSearchField(text -> {
		});

		Items() {
			addPeriodPickers();
			// ID is always hidden and QTY is inactive ("N"), so the test expects columns 0 and 2
			// hidden and only NAME shown.
			TableColumnCtrl id = new TableColumnCtrl("ID"), qty = new TableColumnCtrl("QTY");
			id.setIsAlwaysHidden(true);
			qty.setIsActive("N");
			setColumns(List.of(id, new TableColumnCtrl("NAME"), qty));
			getModel().addRow(new Object[] { 11L, "Pencil", "5" });
			// This ID is a String, yet the test later expects getLong(0) to read it as 12.
			getModel().addRow(new Object[] { "12", "Eraser", "3" });
			getModel().addRow(new Object[] { 13L, "PEN DRIVE", "1" });
			keys().onENTER(() -> opened.add(getLong(0)));
			new TableRowFilter(getTable()).filterOnKeyPress(search);
		}
	}

	static void press(JTable t, int key) {
		// Fetches the action bound to the bare key and fires it directly, so no focus or event
		// queue is needed.
		Object name = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(key, 0));
		t.getActionMap().get(name).actionPerformed(new ActionEvent(t, ActionEvent.ACTION_PERFORMED, ""));
	}

	static void type(JTextField tf, String text) {
		tf.setText(text);
		// Fires keyReleased on every listener, as a keystroke would after the text changes.
		for (var l : tf.getKeyListeners())
			l.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
	}

	@Test
	void reportTableAnswersItsKeysOnTheFilteredRows() throws Exception {
		Duration.setAppDuration(1_700_000_000_000L, 1_710_000_000_000L);
		Items[] f = new Items[1];
		// The one-slot array carries the frame out of the lambda.
		SwingUtilities.invokeAndWait(() -> f[0] = new Items());
		Items r = f[0];
		JTable t = r.getTable();

		assertTrue(r.getStyle().isHidden(0) && r.getStyle().isHidden(2) && !r.getStyle().isHidden(1));
		assertFalse(t.isCellEditable(0, 1));
		long[] p = r.getPeriod();
		assertArrayEquals(DatePkrs.getPeriod(DatePkrs.newPicker(1_700_000_000_000L), DatePkrs.newPicker(1_710_000_000_000L)), p);

		press(t, KeyEvent.VK_ENTER);
		assertTrue(r.opened.isEmpty(), "no row selected: nothing runs");
		// With nothing selected the readers are expected to give 0 and "".
		assertEquals(0, r.getLong(0));
		assertEquals("", r.getText(1));

		// "pEn" matches Pencil and PEN DRIVE regardless of case, so view row 1 is ID 13.
		type(r.search, "pEn");
		assertEquals(2, t.getRowCount());
		t.setRowSelectionInterval(1, 1);
		press(t, KeyEvent.VK_ENTER);
		assertEquals(List.of(13L), r.opened);
		assertEquals(1, t.getSelectedRow(), "Enter no longer moves to the next row");
		assertEquals("PEN DRIVE", r.getText(1));

		// A lone "(" is expected to leave no rows rather than fail.
		type(r.search, "(");
		assertEquals(0, t.getRowCount());
		type(r.search, "");
		assertEquals(3, t.getRowCount());
		// Unfiltered, view row 1 is Eraser, whose ID "12" reads as 12L.
		t.setRowSelectionInterval(1, 1);
		press(t, KeyEvent.VK_ENTER);
		assertEquals(List.of(13L, 12L), r.opened);
	}

}
