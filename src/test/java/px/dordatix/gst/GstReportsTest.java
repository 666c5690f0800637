/*
 * Saves a small set of GST vouchers into an in-memory database and checks the figures each GST
 * report shows for January. line() works out a line's tax and value from its taxable amount and
 * rate, and save() sends each voucher through VchSave. rows() loads a report for the JAN range and
 * reads its table model back as plain arrays. The tests show three groupings: registers list by
 * invoice and rate, the GSTR summaries split or net by voucher group, and the HSN summaries group
 * by code. The export writes each report to its own Excel sheet.
 */
package px.dordatix.gst;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dordatix.desktop.db2.query.DbLoader;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.pos.vchmaster.VchSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.gst.ui.GstReport;
import px.dordatix.gst.ui.export.GSTExport;
import px.dordatix.gst.ui.gstr1.GSTR1_Dashboard;
import px.dordatix.gst.ui.gstr2.GSTR2_Summary;
import px.dordatix.gst.ui.gstr3b.GSTR3B_Dashboard;
import px.dordatix.gst.ui.hsn.HSN_InvoiceSummary_P;
import px.dordatix.gst.ui.hsn.HSN_InvoiceSummary_S;
import px.dordatix.gst.ui.pos.GST_Purchase_Return;
import px.dordatix.gst.ui.pos.GST_Sales;

/** Vouchers at 5% and 18% in January (and one sale in February) through the GST reports. */
class GstReportsTest {

	static final long DAY = 86_400_000L, JAN1 = 1_704_067_200_000L;
	/**
	 * Inclusive January range that ends one millisecond before day 31, so the sale saved with day
	 * 31 is left out of every report.
	 */
	static final long[] JAN = { JAN1, JAN1 + 31 * DAY - 1 };
	static final long ACME = 500;

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:gstreports");
		// ACME is given a GSTIN. The reports show it as registered and the CASH sale as
		// unregistered.
		sql("INSERT INTO LEDGERS (ID, LEDGER_NAME, GSTIN) VALUES (500, 'ACME', '32AAACA0000A1Z5')");
		// Sales fall on days 4 (two rates), 9 and 31, and sale returns on days 11 and 12.
		// Purchases and their returns start on day 2, and only the second purchase line and the
		// purchase return carry cess.
		save(VchGroups.SALE, 4, ACME, line("4802", 10, 1000, 5, 0), line("8471", 2, 2000, 18, 0));
		save(VchGroups.SALE, 9, Ledgers.CASH, line("4802", 4, 400, 5, 0));
		save(VchGroups.SALE, 31, ACME, line("4802", 100, 10000, 5, 0));
		save(VchGroups.SALE_RETURN, 11, ACME, line("4802", 1, 100, 5, 0));
		save(VchGroups.SALE_RETURN, 12, Ledgers.CASH, line("4802", 1, 100, 5, 0));
		save(VchGroups.PURCHASE, 2, ACME, line("4802", 20, 1500, 5, 0), line("8471", 3, 2400, 18, 24));
		save(VchGroups.PURCHASE_RETURN, 14, ACME, line("8471", 1, 800, 18, 8));
		save(VchGroups.DEBIT_NOTE, 15, ACME, line("8471", 1, 100, 18, 0));
	}

	static void sql(String q) {
		DbLoader db = new DbLoader();
		db.setQuery(q);
		db.execute();
	}

	static InvVoucher line(String hsn, double qnty, double taxable, double rate, double cess) {
		InvVoucher l = new InvVoucher();
		l.setItemId(1);
		l.setHsnCode(hsn);
		l.setQntyShipped(qnty);
		l.setTotalAmountExclTax(taxable);
		l.setTaxPercentage(rate);
		// 1000 at 5% gives 50 tax and an invoice value of 1050, plus any cess.
		l.setTotalTax(taxable * rate / 100);
		l.setTotalCess(cess);
		l.setTotalAmountInclTax(taxable * (100 + rate) / 100 + cess);
		return l;
	}

	static void save(int group, int day, long ledgerId, InvVoucher... lines) {
		InvVoucherMaster m = new InvVoucherMaster();
		m.setVchGroup(group);
		// The voucher number is group/day, so every voucher here has a distinct number.
		m.setVchNo(group + "/" + day);
		m.setVchDate(JAN1 + day * DAY);
		m.setLedgerId(ledgerId);
		new VchSave().save(m, new ArrayList<>(List.of(lines)));
	}

	/** The rows the report loads for January, from column fromCol on, numbers as doubles. */
	static Object[][] rows(GstReport r, int fromCol) {
		// load fills the report's model for the range before it is read.
		r.load(JAN);
		TableModel m = r.getModel();
		Object[][] rows = new Object[m.getRowCount()][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[m.getColumnCount() - fromCol];
			for (int c = fromCol; c < m.getColumnCount(); c++) {
				Object v = m.getValueAt(i, c);
				// Numbers are turned into doubles so that they equal the double literals, whatever
				// numeric type the model holds.
				rows[i][c - fromCol] = v instanceof Number ? ((Number) v).doubleValue() : v;
			}
		}
		return rows;
	}

	@Test
	void registersGiveTaxableAndTaxPerRatePerInvoice() {
		GST_Sales sales = new GST_Sales();
		// From column 2 on, each row holds: party, taxable and tax for each rate, total taxable,
		// the tax split in two equal halves (410 / 2 = 205), cess, total tax, and invoice value.
		// Sale returns and the day-31 sale are absent.
		assertArrayEquals(new Object[][] {
				{ "ACME", 1000.0, 50.0, 2000.0, 360.0, 3000.0, 205.0, 205.0, 0.0, 410.0, 3410.0 },
				{ "CASH", 400.0, 20.0, 0.0, 0.0, 400.0, 10.0, 10.0, 0.0, 20.0, 420.0 } }, rows(sales, 2));
		// Model columns 3, 6 and 12 hold the second, fifth and last values of the rows above, so
		// headers and figures line up.
		assertEquals(List.of("Vch No", "Taxable 5%", "Tax 18%", "Invoice Value"), List.of(sales.getModel()
				.getColumnName(0), sales.getModel().getColumnName(3), sales.getModel().getColumnName(6),
				sales.getModel().getColumnName(12)));
		// Only the purchase return is listed, not the debit note: 800 at 18% gives 144 tax, and 8
		// cess makes 152 tax in all and 952 in value.
		assertArrayEquals(new Object[][] { { "ACME", 800.0, 144.0, 800.0, 72.0, 72.0, 8.0, 152.0, 952.0 } },
				rows(new GST_Purchase_Return(), 2));
	}

	@Test
	void returnsSplitRegisteredPartiesAndNetTheReturns() {
		// Each rate of a B2B invoice gets its own row counting one invoice. Both sale returns,
		// registered or not, form one credit-note row of 200.
		assertArrayEquals(new Object[][] {
				{ "B2B (registered)", "5", 1.0, 1000.0, 25.0, 25.0, 0.0, 50.0 },
				{ "B2B (registered)", "18", 1.0, 2000.0, 180.0, 180.0, 0.0, 360.0 },
				{ "B2C (unregistered)", "5", 1.0, 400.0, 10.0, 10.0, 0.0, 20.0 },
				{ "Credit notes (sale returns)", "5", 2.0, 200.0, 5.0, 5.0, 0.0, 10.0 } }, rows(new GSTR1_Dashboard(), 0));
		// The debit-note row combines the purchase return and the debit note: 800 + 100 = 900
		// taxable, 162 tax halved to 81 each, and 8 cess.
		assertArrayEquals(new Object[][] {
				{ "From registered", "5", 1.0, 1500.0, 37.5, 37.5, 0.0, 75.0 },
				{ "From registered", "18", 1.0, 2400.0, 216.0, 216.0, 24.0, 456.0 },
				{ "Debit notes (purchase returns)", "18", 2.0, 900.0, 81.0, 81.0, 8.0, 170.0 } },
				rows(new GSTR2_Summary(), 0));
		// Outward is 3400 less 200 returned, with tax 430 − 10 = 420. Input is 3900 less 900, with
		// tax 507 − 162 = 345 and cess 24 − 8 = 16. Net payable is 210 − 172.5 = 37.5 per half and
		// 420 − 361 = 59 in total, and the cess is left negative.
		assertArrayEquals(new Object[][] {
				{ "Outward supplies (sales less returns)", 3200.0, 210.0, 210.0, 0.0, 420.0 },
				{ "Input tax credit (purchases less returns)", 3000.0, 172.5, 172.5, 16.0, 361.0 },
				{ "Net tax payable", "", 37.5, 37.5, -16.0, 59.0 } }, rows(new GSTR3B_Dashboard(), 0));
	}

	@Test
	void hsnSummariesSumQuantityTaxableAndTax() {
		// For 4802, two invoices give 10 + 4 = 14 units and 1400 taxable; sale returns are not
		// taken off.
		assertArrayEquals(new Object[][] {
				{ "4802", 2.0, 14.0, 1400.0, 35.0, 35.0, 0.0, 70.0, 1470.0 },
				{ "8471", 1.0, 2.0, 2000.0, 180.0, 180.0, 0.0, 360.0, 2360.0 } }, rows(new HSN_InvoiceSummary_S(), 0));
		// Purchases by HSN leave out the purchase return and the debit note, so 8471 keeps 3 units
		// and 2400 + 432 + 24 = 2856.
		assertArrayEquals(new Object[][] {
				{ "4802", 1.0, 20.0, 1500.0, 37.5, 37.5, 0.0, 75.0, 1575.0 },
				{ "8471", 1.0, 3.0, 2400.0, 216.0, 216.0, 24.0, 456.0, 2856.0 } }, rows(new HSN_InvoiceSummary_P(), 0));
	}

	@Test
	void exportWritesOneSheetPerReport() throws Exception {
		File f = Files.createTempFile("gst", ".xlsx").toFile();
		new GSTExport().write(f, JAN);
		try (Workbook wb = new XSSFWorkbook(new FileInputStream(f))) {
			// Nine sheets, with the sales register first and the purchase HSN summary last.
			assertEquals(9, wb.getNumberOfSheets());
			assertEquals("GST IN SALES", wb.getSheetName(0));
			assertEquals("HSN SUMMARY IN PURCHASE", wb.getSheetName(8));
			// Sheet row 0 holds the headers and data start at row 1, in the same columns as the
			// table model.
			assertEquals("Taxable 5%", wb.getSheet("GST IN SALES").getRow(0).getCell(3).getStringCellValue());
			assertEquals(1000, wb.getSheet("GST IN SALES").getRow(1).getCell(3).getNumericCellValue());
			// Row 3 of the GSTR-3B sheet is the net payable line, and its total is 59.
			assertEquals(59, wb.getSheet("GSTR-3B").getRow(3).getCell(5).getNumericCellValue());
		}
		// The temporary file is removed only after the workbook has been closed.
		f.delete();
	}

}
