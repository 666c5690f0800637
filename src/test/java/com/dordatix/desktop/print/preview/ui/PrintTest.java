/*
 * Fills JasperReports layouts and checks the text they print, against an in-memory H2 database
 * opened once before the tests. One test feeds a Swing table with a hidden column through
 * Print_JTable.fill and exports the result as PDF. The other seeds voucher rows and lets
 * PrintPreview.fill run the layout's own query against them. Both read the filled report through
 * texts, which gathers the full text of every text element on every page in page order.
 */
package com.dordatix.desktop.print.preview.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.DbLoader;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintText;
import uistyle.table.style.TableStyle;

class PrintTest {

	@BeforeAll
	static void db() {
		// Opened once for the class; the inserts in the second test rely on the tables this
		// database provides.
		DbLoader.open("jdbc:h2:mem:print");
	}

	static List<String> texts(JasperPrint p) {
		// Lines, images and other non-text elements are dropped, so the assertions see only
		// printed strings.
		return p.getPages().stream().flatMap(pg -> pg.getElements().stream()).filter(e -> e instanceof JRPrintText)
				.map(e -> ((JRPrintText) e).getFullText()).collect(Collectors.toList());
	}

	@Test
	void tableReportShowsTheShownColumnsAndSavesAsPdf() throws Exception {
		DefaultTableModel m = new DefaultTableModel(new Object[] { "ID", "NAME", "STOCK" }, 0);
		m.addRow(new Object[] { 501L, "BLUE PEN", 12.5 });
		// A null stock cell, whose row must still print its name.
		m.addRow(new Object[] { 502L, "INK", null });
		JTable table = new JTable(m);
		// Hiding the model's first column is what the later check on "501" and "ID" depends on.
		new TableStyle(table).HideColumn(0);
		Map<String, String> map = new HashMap<>();
		map.put("PAGE_TITLE", "CLOSING REPORT");
		map.put("DATE_FROM", "01-04-2026");
		map.put("DATE_TO", "31-03-2027");
		// One entry for each of the three column positions, keyed by the name the table gives that
		// position and mapped to COLUMN_ plus the position.
		for (int col = 0; col < 3; col++)
			map.put(table.getColumnName(col), "COLUMN_" + col);

		JasperPrint p = Print_JTable.fill("PURCHASE REPORT", "info/print/inv_closing_stock.jasper", map, table);
		List<String> t = texts(p);
		// Two rows fit on a single page.
		assertEquals(1, p.getPages().size());
		// The date line is built from DATE_FROM and DATE_TO, so 01-04-2026 and 31-03-2027 give
		// "FROM 01-04-2026 TO 31-03-2027"; 12.5 prints as given.
		assertTrue(t.containsAll(List.of("CLOSING REPORT", "FROM 01-04-2026 TO 31-03-2027", "NAME", "STOCK", "BLUE PEN",
				"12.5", "INK")), t.toString());
		assertFalse(t.contains("501") || t.contains("ID"), "hidden column left out");
		// A PDF file starts with the bytes %PDF, so the first five bytes of the export, read as
		// text, must begin with them.
		assertTrue(new String(JasperExportManager.exportReportToPdf(p), 0, 5).startsWith("%PDF"));

		// the group's own layout wins over a misnamed file
		assertTrue(texts(Print_JTable.fill("grn_datewise", "grn _datewise.jasper", Map.of("TITLE", "GRN"), table))
				.contains("BLUE PEN"));
	}

	@Test
	void partySummaryRunsItsOwnQuery() throws Exception {
		DbLoader db = new DbLoader();
		// Worked filter: S-1 has ledger 77 and date 1000, inside 0 to 5000, so it prints; S-2 is
		// dated 9000, past DATE_TO, and S-3 belongs to ledger 78, so LATE ITEM and OTHERS must
		// stay out.
		db.setQuery("INSERT INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, VCH_NO, VCH_DATE, LEDGER_ID, LEDGER_NAME, NET_AMOUNT)"
				+ " VALUES (5001, 1, 'S-1', 1000, 77, 'RAM TRADERS', 236), (5002, 1, 'S-2', 9000, 77, 'RAM TRADERS', 50),"
				+ " (5003, 1, 'S-3', 1000, 78, 'OTHER', 40)");
		db.execute();
		// Voucher 5001 carries two lines of 118 each, which add up to its NET_AMOUNT of 236.
		db.setQuery("INSERT INTO INV_VOUCHER (ID, MASTER_ID, VCH_GROUP, VCH_DATE, ITEM_ID, ITEM_NAME, QNTY_SHIPPED,"
				+ " ITEM_TOTAL_INCL_TAX) VALUES (6001, 5001, 1, 1000, 1, 'NOTEBOOK', 2, 118), (6002, 5001, 1, 1000, 2,"
				+ " 'STAPLER', 1, 118), (6003, 5002, 1, 9000, 1, 'LATE ITEM', 1, 50), (6004, 5003, 1, 1000, 1, 'OTHERS', 1, 40)");
		db.execute();
		Map<String, Object> params = new HashMap<>();
		params.put("PAGE_TITLE", "SALES REPORT");
		params.put("VCH_GROUP", 1L);
		params.put("LEDGER_ID", 77L);
		params.put("DATE_FROM", 0L);
		params.put("DATE_TO", 5000L);

		List<String> t = texts(PrintPreview.fill("pos_party_summary_with_item.jasper", params, true));
		assertTrue(t.containsAll(List.of("SALES REPORT", "NOTEBOOK", "STAPLER", "236.00")), t.toString());
		assertFalse(t.contains("LATE ITEM") || t.contains("OTHERS"));
		// 236.00 once as the voucher's total and once as the report's total; a third hit would
		// mean another voucher slipped through.
		assertEquals(2, t.stream().filter("236.00"::equals).count(), "voucher total and report total");
	}

}
