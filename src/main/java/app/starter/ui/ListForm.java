package app.starter.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.DateTimes;

import uistyle.frame.ReportFrame;

/**
 * A setup list: the report frame's table filled by one query, whose first column (the id) is
 * hidden, with a form of fields and buttons beside it. load() fills the table once the window is
 * built; a selected row is handed to onSelect(row). A failed button action shows its message in
 * the progress line.
 */
public abstract class ListForm extends ReportFrame {

	protected final DefaultTableModel model = getModel();
	protected final JTable table = getTable();
	private final JPanel fields = new JPanel(new GridLayout(0, 1, 2, 2));
	private final JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
	private int[] dateColumns = {};

	protected ListForm(String title, String... columns) {
		setHeadline(title, "");
		model.setColumnIdentifiers(columns);
		getStyle().HideColumn(0);
		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && table.getSelectedRow() >= 0)
				onSelect(table.convertRowIndexToModel(table.getSelectedRow()));
		});
		JPanel form = new JPanel(new BorderLayout(0, 8));
		form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		form.add(fields, BorderLayout.NORTH);
		form.add(buttons, BorderLayout.CENTER);
		JPanel side = new JPanel(new BorderLayout());
		side.add(form, BorderLayout.NORTH);
		add(side, BorderLayout.EAST);
		setSize(900, 520);
		whenBuilt(this::load);
	}

	/** Fills the table; called once the window is built and after each change. */
	public abstract void load();

	protected void onSelect(int row) {
	}

	protected JTextField field(String label) {
		return field(label, new JTextField(16));
	}

	protected <T extends JComponent> T field(String label, T c) {
		fields.add(new JLabel(label));
		fields.add(c);
		return c;
	}

	protected JButton button(String text, Runnable action) {
		JButton b = new JButton(text);
		b.addActionListener(e -> {
			try {
				showProgress(" ");
				action.run();
			} catch (RuntimeException ex) {
				showProgress(ex.getMessage());
			}
		});
		buttons.add(b);
		return b;
	}

	/** The columns shown as dates (epoch milliseconds). */
	protected void dates(int... columns) {
		dateColumns = columns;
	}

	/** Replaces the rows with those of the query; the query gives the table's columns in order. */
	protected void fill(String sql, Object... params) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		for (Object p : params)
			db.bindParam(p);
		model.setRowCount(0);
		for (Object[] r : db.getList(rs -> {
			Object[] row = new Object[model.getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = rs.getObject(i + 1);
			return row;
		})) {
			for (int c : dateColumns)
				r[c] = new DateTimes().getStrDate(((Number) r[c]).longValue());
			model.addRow(r);
		}
	}

	/** The hidden id of the selected row, or null when none is selected. */
	protected Object selectedId() {
		int row = table.getSelectedRow();
		return row < 0 ? null : model.getValueAt(table.convertRowIndexToModel(row), 0);
	}

}
