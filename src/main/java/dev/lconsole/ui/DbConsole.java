/*
 * Runs the SQL text the user typed on a connection from DbLoader and shows the outcome. A query
 * shows its rows in a table whose columns take the result's labels, an update shows the count of
 * changed rows, and a failure shows the SQL error text in the message label. The Run button and
 * Ctrl+Enter in the text area both pass the whole text to run.
 */
package dev.lconsole.ui;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import com.dordatix.desktop.db2.query.DbLoader;

/**
 * Developer Console: runs the SQL typed by the user on the company database and shows the rows of
 * a query, the count of rows changed by an update, or the database's error.
 */
public class DbConsole extends JInternalFrame {

	final JTextArea sql = new JTextArea(6, 60);
	final DefaultTableModel result = new DefaultTableModel();
	final JLabel message = new JLabel(" ");

	public DbConsole() {
		super("DEVELOPER CONSOLE");
		JButton run = new JButton("Run (Ctrl+Enter)");
		run.addActionListener(e -> run(sql.getText()));
		// The key is bound in the text area's focused input map, so Ctrl+Enter runs the SQL only
		// while the area has focus.
		sql.getInputMap().put(javax.swing.KeyStroke.getKeyStroke("ctrl ENTER"), "run");
		sql.getActionMap().put("run", new javax.swing.AbstractAction() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				run(sql.getText());
			}
		});
		JPanel bar = new JPanel(new BorderLayout());
		bar.add(run, BorderLayout.WEST);
		bar.add(message, BorderLayout.CENTER);
		JPanel top = new JPanel(new BorderLayout());
		top.add(new JScrollPane(sql), BorderLayout.CENTER);
		top.add(bar, BorderLayout.SOUTH);
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, new JScrollPane(new JTable(result))));
		setSize(800, 520);
	}

	void run(String text) {
		// Rows and columns are both cleared first, so an update or a failed statement leaves an
		// empty table rather than the previous result.
		result.setDataVector(new Vector<>(), new Vector<>());
		// The statement and the connection are both closed when run ends, even on error.
		try (Connection c = DbLoader.getConnection(); Statement st = c.createStatement()) {
			// execute gives false when the first result is an update count, and only that first
			// result is read.
			if (!st.execute(text)) {
				message.setText(st.getUpdateCount() + " row(s) changed");
				return;
			}
			ResultSet rs = st.getResultSet();
			int n = rs.getMetaData().getColumnCount();
			for (int i = 1; i <= n; i++)
				result.addColumn(rs.getMetaData().getColumnLabel(i));
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getObject(i + 1);
				result.addRow(row);
			}
			message.setText(result.getRowCount() + " row(s)");
		} catch (SQLException e) {
			// A SQL failure only sets the message, and the table stays cleared.
			message.setText(e.getMessage());
		}
	}

}
