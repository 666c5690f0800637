/*
 * Builds a small window with a file field, a type box and Save; Save settles the file name and
 * calls write, which copies the table's shown rows into a new workbook. The header row comes from
 * headers and each data row from the model columns listed in columns, in the table's current view
 * order. The outcome, saved or failed, is shown in the message label.
 */
package com.dordatix.desktop.utils.files;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * A window that saves chosen columns of a table as a workbook: a header row, then the rows the
 * table shows, as shown. headers[i] titles model column columns[i]. Writes .xlsx, or .xls when
 * picked.
 */
public class Table_XLSExport extends JInternalFrame {

	private final JTable table;
	private final String[] headers;
	private final int[] columns;
	/**
	 * Starts as "export" in the user's home folder, with no extension until Save adds one.
	 */
	private final JTextField tfFile = new JTextField(new File(System.getProperty("user.home"), "export").getPath(), 30);
	private final JComboBox<String> boxType = new JComboBox<>(new String[] { ".xlsx", ".xls" });
	/**
	 * A single space keeps the label's height before the first message.
	 */
	private final JLabel lMessage = new JLabel(" ");

	public Table_XLSExport(JTable table, String[] headers, int[] columns) {
		// Resizable, closable and iconifiable, but not maximizable.
		super("Export to Excel", true, true, false, true);
		this.table = table;
		this.headers = headers;
		this.columns = columns;
		JButton browse = new JButton("Browse");
		JButton save = new JButton("Save");
		browse.addActionListener(e -> browse());
		save.addActionListener(e -> save());
		JPanel file = new JPanel(new FlowLayout(FlowLayout.LEFT));
		file.add(new JLabel("File"));
		file.add(tfFile);
		file.add(boxType);
		file.add(browse);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(save);
		add(file, BorderLayout.NORTH);
		add(lMessage, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private void browse() {
		// The chooser opens in the folder of the typed path; for a bare name getParentFile is null
		// and the chooser opens in its default folder.
		JFileChooser fc = new JFileChooser(new File(tfFile.getText()).getParentFile());
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			tfFile.setText(fc.getSelectedFile().getPath());
	}

	private void save() {
		String name = tfFile.getText().trim();
		String type = (String) boxType.getSelectedItem();
		// A name that already ends in .xlsx or .xls is kept; otherwise the picked type is added,
		// e.g. "export" with ".xls" gives "export.xls".
		File file = new File(name.endsWith(".xlsx") || name.endsWith(".xls") ? name : name + type);
		try {
			write(file);
			lMessage.setText("Saved " + file.getPath());
		} catch (IOException e) {
			// An I/O failure is shown in the window instead of being thrown.
			lMessage.setText("Not saved: " + e.getMessage());
		}
	}

	/** Writes the workbook; a name ending in ".xls" gives the old Excel format. */
	public void write(File file) throws IOException {
		TableModel m = table.getModel();
		// "book.xls" gives the old format, and "book.xlsx" does not end with ".xls", so it gives
		// the newer one.
		try (Workbook wb = file.getName().endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
				OutputStream out = new FileOutputStream(file)) {
			Sheet sheet = wb.createSheet("Sheet1");
			Row head = sheet.createRow(0);
			for (int i = 0; i < headers.length; i++)
				head.createCell(i).setCellValue(headers[i]);
			// Rows are taken in view order and mapped to the model, so sorting and filtering of
			// the table carry over; data rows start at sheet row 1, under the header.
			for (int r = 0; r < table.getRowCount(); r++) {
				Row row = sheet.createRow(r + 1);
				for (int i = 0; i < columns.length; i++) {
					Object v = m.getValueAt(table.convertRowIndexToModel(r), columns[i]);
					// Numbers become numeric cells so they can be summed in the sheet; anything
					// else is written as its text, and null as "".
					if (v instanceof Number)
						row.createCell(i).setCellValue(((Number) v).doubleValue());
					else
						row.createCell(i).setCellValue(v == null ? "" : v.toString());
				}
			}
			wb.write(out);
		}
	}

}
