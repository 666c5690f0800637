/*
 * Exports the rows a JTable shows to .xlsx and .xls files and reads each file back, checking that
 * filtering, column choice and cell conversion survive the round trip. The table's sorter decides
 * which rows are written, and the index array decides which model columns go out under the given
 * headers.
 */
package com.dordatix.desktop.utils.files;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dordatix.desktop.db2.query.DbLoader;

class ExcelTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:excel");
	}

	@Test
	void exportedSheetReadsBack(@TempDir Path dir) throws Exception {
		DefaultTableModel m = new DefaultTableModel(new Object[] { "ID", "CODE", "NAME", "TAX%" }, 0);
		m.addRow(new Object[] { 7L, "A-1", "PEN", 18.0 });
		m.addRow(new Object[] { 8L, null, "INK", "12" });
		m.addRow(new Object[] { 9L, "B-2", "GLUE", 5 });
		JTable table = new JTable(m);
		TableRowSorter<DefaultTableModel> shown = new TableRowSorter<>(m);
		// Matches on the NAME column, so PEN and INK stay and GLUE is left out of the export.
		shown.setRowFilter(RowFilter.regexFilter("PEN|INK", 2));
		table.setRowSorter(shown);
		// Model columns 1 to 3 go out under the three headers; ID is skipped.
		Table_XLSExport export = new Table_XLSExport(table, new String[] { "CODE", "NAME", "TAX%" },
				new int[] { 1, 2, 3 });
		for (String name : new String[] { "items.xlsx", "items.xls" }) {
			File f = dir.resolve(name).toFile();
			export.write(f);
			// Both formats go through the same writer and reader, so each pass must give the same
			// rows.
			Excel_Reader reader = new Excel_Reader(f.getPath(), 0, 4);
			reader.read();
			ArrayList<Object[]> rows = reader.getXLData();
			// One header row plus the two rows the filter lets through.
			assertEquals(3, rows.size(), name);
			// Each row comes back with four entries; the fourth is empty because only three
			// columns were written.
			assertArrayEquals(new Object[] { "CODE", "NAME", "TAX%", "" }, rows.get(0), name);
			// The double 18.0 reads back as "18".
			assertArrayEquals(new Object[] { "A-1", "PEN", "18", "" }, rows.get(1), name);
			// The null CODE comes back as an empty string and the text "12" stays "12".
			assertArrayEquals(new Object[] { "", "INK", "12", "" }, rows.get(2), name);
		}
	}

}
