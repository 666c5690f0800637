package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Binds keys on a table. Each action runs only while a row is selected. Enter replaces the table's
 * own "move to the next row" binding, so the action reads the row the user pressed Enter on, and
 * a bound letter no longer starts editing the cell.
 */
public class TableKeysAction {

	private final JTable table;

	public TableKeysAction(JTable table) {
		this.table = table;
	}

	public void onENTER(Runnable r) {
		runOnKey(KeyEvent.VK_ENTER, r);
	}

	public void onEnter(Runnable r) {
		onENTER(r);
	}

	public void onCtrlEnter(Runnable r) {
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK), r);
	}

	public void onDELETE(Runnable r) {
		runOnKey(KeyEvent.VK_DELETE, r);
	}

	public void onBACKSPACE(Runnable r) {
		runOnKey(KeyEvent.VK_BACK_SPACE, r);
	}

	public void onI(Runnable r) {
		runOnKey(KeyEvent.VK_I, r);
	}

	public void onO(Runnable r) {
		runOnKey(KeyEvent.VK_O, r);
	}

	public void onP(Runnable r) {
		runOnKey(KeyEvent.VK_P, r);
	}

	public void onB(Runnable r) {
		runOnKey(KeyEvent.VK_B, r);
	}

	/** Binds the key pressed without modifiers. */
	public void runOnKey(int keyCode, Runnable r) {
		bind(KeyStroke.getKeyStroke(keyCode, 0), r);
	}

	private void bind(KeyStroke key, Runnable r) {
		String name = "TableKeysAction " + key;
		table.getInputMap(JComponent.WHEN_FOCUSED).put(key, name);
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, name);
		table.getActionMap().put(name, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (table.getSelectedRow() >= 0)
					r.run();
			}
		});
	}

}
