package app.starter.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.dordatix.desktop.db2.query.DbLoader;

/**
 * A setup window: a table of rows read by one query, whose first column (the id) is hidden, with
 * fields and buttons under it. load() fills the table once the window is built; a selected row is
 * handed to onSelect(row). A failed button action shows its message under the buttons.
 */
public abstract class ListForm extends JInternalFrame {

	protected final DefaultTableModel model;
	protected final JTable table;
	protected final JLabel message = new JLabel(" ");
	private final JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
	private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private int[] dateColumns = {};

	protected ListForm(String title, String... columns) {
		super(title);
		model = new DefaultTableModel(columns, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(model);
		table.removeColumn(table.getColumnModel().getColumn(0));
		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && table.getSelectedRow() >= 0)
				onSelect(table.convertRowIndexToModel(table.getSelectedRow()));
		});
		JPanel south = new JPanel(new BorderLayout());
		south.add(fields, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.CENTER);
		south.add(message, BorderLayout.SOUTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		setSize(720, 480);
		SwingUtilities.invokeLater(this::load);
	}

	/** Fills the table; called once the window is built and after each change. */
	public abstract void load();

	protected void onSelect(int row) {
	}

	protected JTextField field(String label) {
		return field(label, new JTextField());
	}

	protected <T extends JComponent> T field(String label, T c) {
		fields.add(new JLabel(label));
		fields.add(c);
		return c;
	}

	protected JButton button(String text, Runnable action) {
		JButton b = new JButton(text);
		b.addActionListener(e -> act(action));
		buttons.add(b);
		return b;
	}

	/** Runs the action, showing its failure as the message. */
	protected void act(Runnable action) {
		try {
			message.setText(" ");
			action.run();
		} catch (RuntimeException e) {
			message.setText(e.getMessage());
		}
	}

	/** The columns shown as dates (epoch milliseconds → dd-MM-yyyy). */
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
				r[c] = date(((Number) r[c]).longValue());
			model.addRow(r);
		}
	}

	/** The hidden id of the selected row, or null when none is selected. */
	protected Object selectedId() {
		int row = table.getSelectedRow();
		return row < 0 ? null : model.getValueAt(table.convertRowIndexToModel(row), 0);
	}

	public static String date(long millis) {
		return DateTimeFormatter.ofPattern("dd-MM-yyyy").format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
	}

}
