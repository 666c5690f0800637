/*
 * Builds one labelled text field for each column of the COMPANY row with ID 1, except the first
 * column, which is neither shown nor saved. The fields are keyed by column name in query order.
 * Save turns the same map into an UPDATE whose SET list and bound values follow that order.
 * companyName reads COMPANY_NAME on its own.
 */
package com.dordatix.desktop.company.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.dordatix.desktop.db2.query.DbLoader;

/**
 * The company's details (the one row of COMPANY), one field per column, saved on Save.
 */
public class Company_View extends JInternalFrame {

	/**
	 * Insertion order matters here: save builds the SET clause from the keys and binds the values
	 * in the same order.
	 */
	private final Map<String, JTextField> fields = new LinkedHashMap<>();

	public Company_View() {
		super("COMPANY DETAILS");
		JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
		DbLoader db = new DbLoader();
		db.setQuery("SELECT * FROM COMPANY WHERE ID = 1");
		db.getList(rs -> {
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 2; i <= md.getColumnCount(); i++) {
				JTextField f = new JTextField(rs.getString(i), 30);
				fields.put(md.getColumnName(i), f);
				// The label shows the column name with underscores replaced by spaces, so
				// COMPANY_NAME appears as "COMPANY NAME".
				form.add(new JLabel(md.getColumnName(i).replace('_', ' ')));
				form.add(f);
			}
			return null;
		});
		JButton save = new JButton("Save");
		save.addActionListener(e -> save());
		add(form, BorderLayout.CENTER);
		add(save, BorderLayout.SOUTH);
		pack();
	}

	void save() {
		ArrayList<String> set = new ArrayList<>();
		fields.keySet().forEach(c -> set.add(c + " = ?"));
		DbLoader db = new DbLoader();
		db.setQuery("UPDATE COMPANY SET " + String.join(", ", set) + " WHERE ID = 1");
		// Every column is written as trimmed text, whatever its SQL type.
		fields.values().forEach(f -> db.bindParam(f.getText().trim()));
		db.execute();
	}

	/** The company's name. */
	public static String companyName() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT COMPANY_NAME FROM COMPANY WHERE ID = 1");
		// Null when there is no row with ID 1.
		return db.getStringValue(1);
	}

}
