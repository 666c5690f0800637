package uiAction.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Filters the rows of a table to those with a cell containing the typed text, ignoring case.
 */
public class TableRowFilter {

	private final TableRowSorter<TableModel> sorter;

	public TableRowFilter(JTable table) {
		sorter = new TableRowSorter<>(table.getModel());
		table.setRowSorter(sorter);
	}

	/** Filters again on every key released in the field; empty text shows every row. */
	public void filterOnKeyPress(JTextField tf) {
		tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				String text = tf.getText();
				sorter.setRowFilter(text.isEmpty() ? null : RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
			}
		});
	}

}
