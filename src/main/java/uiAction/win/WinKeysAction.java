package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Shortcuts that work anywhere in a window: Ctrl+F goes to the search field, Ctrl+T to the table,
 * Ctrl+G and F5 run the given actions.
 */
public class WinKeysAction {

	private final JInternalFrame frame;

	public WinKeysAction(JInternalFrame frame) {
		this.frame = frame;
	}

	/** Ctrl+F focuses the field. */
	public void setFocusOnSearch(JTextField tf) {
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), tf::grabFocus);
	}

	/** Ctrl+T focuses the table, selecting its first row when none is selected. */
	public void setFocusOnTable(JTable table) {
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK), () -> {
			if (table.getSelectedRow() < 0 && table.getRowCount() > 0)
				table.setRowSelectionInterval(0, 0);
			table.grabFocus();
		});
	}

	public void setCTRL_G(Runnable r) {
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK), r);
	}

	public void setF5(Runnable r) {
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), r);
	}

	private void bind(KeyStroke key, Runnable r) {
		String name = "WinKeysAction " + key;
		frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
		frame.getRootPane().getActionMap().put(name, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				r.run();
			}
		});
	}

}
