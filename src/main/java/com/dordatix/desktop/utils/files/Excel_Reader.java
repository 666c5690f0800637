/*
 * Reads one sheet into the rows list each time read is called, first clearing the rows of any
 * earlier read; getXLData hands out that same list, so a later read changes what an earlier caller
 * holds.
 */
package com.dordatix.desktop.utils.files;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads a sheet of an .xlsx or .xls file into rows of columnCount cells, each the text Excel shows
 * ("1,250.50", "18%"), "" for a blank cell. Row 0 is the header row.
 */
public class Excel_Reader {

	private final String path;
	private final int sheetIndex;
	private final int columnCount;
	private final ArrayList<Object[]> rows = new ArrayList<>();

	public Excel_Reader(String path, int sheetIndex, int columnCount) {
		this.path = path;
		this.sheetIndex = sheetIndex;
		this.columnCount = columnCount;
	}

	public void read() {
		rows.clear();
		DataFormatter text = new DataFormatter();
		// The workbook is opened read-only with no password and closed when the rows are read.
		try (Workbook wb = WorkbookFactory.create(new File(path), null, true)) {
			Sheet sheet = wb.getSheetAt(sheetIndex);
			FormulaEvaluator formulas = wb.getCreationHelper().createFormulaEvaluator();
			// r >= 0 keeps the loop from running when getFirstRowNum is negative, as for a sheet
			// with no rows.
			for (int r = sheet.getFirstRowNum(); r >= 0 && r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				// Rows absent from the file are skipped, so a list index need not match the
				// sheet's row number.
				if (row == null)
					continue;
				// A missing cell is formatted as "", and a formula cell as its evaluated result.
				Object[] cells = new Object[columnCount];
				for (int c = 0; c < columnCount; c++)
					cells[c] = text.formatCellValue(row.getCell(c), formulas);
				rows.add(cells);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ArrayList<Object[]> getXLData() {
		return rows;
	}

}
