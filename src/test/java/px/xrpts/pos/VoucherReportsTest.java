/*
 * Checks the sale, purchase, sale-return, sales-person and receipt report screens over vouchers
 * saved through VchSave in fiscal year 2025-26. Each voucher has one line with 18 % tax. Each test
 * sets the application period it needs, opens a screen on the shared desktop from the event
 * thread, waits for the expected rows and reads cells and the totals text. Drill-downs fire the
 * table's Enter action and take the frame it opened from the desktop.
 */
package px.xrpts.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;
import com.dordatix.fsn.pos.sale.SPersonDetail;
import com.dordatix.fsn.pos.sale.SPersonSummary;
import com.dordatix.rstudio.pos.p.P_Datewise;
import com.dordatix.rstudio.pos.p.P_MonthlySummary;
import com.dordatix.rstudio.pos.sl.S_Datewise;
import com.dordatix.rstudio.pos.sl.S_ItemDetail;
import com.dordatix.rstudio.pos.sl.S_GrupSummary;
import com.dordatix.rstudio.pos.sl.S_ItemSummary;
import com.dordatix.rstudio.pos.sl.S_ItemSummary_ByCats;
import com.dordatix.rstudio.pos.sl.S_ItemSummary_ByGroup;
import com.dordatix.rstudio.pos.sr.SR_PartySummary;
import com.dordatix.rstudio.pos.sr.SR_Party_Monthly;
import com.dordatix.rstudio.pos.sr.SR_Partywise_InvList;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.dordatix.db.db.pos.vchmaster.VchSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.items.PartyItemSummary;
import px.dordatix.ui.pos.sale.ui.Sale_ItemsSoldToParty0;
import px.supermart.pos.sale.ui.S_SalrRcpt;
import uiAction.win.WindowOpener;
import uistyle.frame.ReportFrame;

/**
 * The voucher reports over vouchers saved in fiscal year 2025-26: parties 10 (A) and 11 (B),
 * supplier 12, sales person 13; items 20 (PEN) and 21 (INK).
 */
class VoucherReportsTest {

	static final JDesktopPane desk = new JDesktopPane();
	/**
	 * This is read when the class loads, before db() switches to 2025, so fiscalYear() can set it
	 * back.
	 */
	static final int fiscalYear = FYMonths.getFiscalYear();

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:posreports");
		Application.ACCESS = "ADMIN";
		FYMonths.setFiscalYear(2025);
		WindowOpener.setDefaultDesktop(desk);
		// Ledger 1 is not inserted here, and the receipts test shows it as CASH.
		sql("INSERT INTO LEDGERS (ID, LEDGER_NAME) VALUES (10, 'A'), (11, 'B'), (12, 'S'), (13, 'SP')");
		sql("INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, ITEM_NAME) VALUES (20, 'PEN', 'PEN'), (21, 'INK', 'INK')");
		// Sales: A 200 and 100 with sales person 13, and B 100 with none. Returns: A 100 (person
		// 13) and 200, and B 100. One purchase: 500 from S. All amounts are before tax; 18 % makes
		// them 236, 118 and 590.
		save(VchGroups.SALE, "2025-05-10", 10, 13, 20, 2, 200);
		save(VchGroups.SALE, "2025-05-20", 11, 0, 21, 1, 100);
		save(VchGroups.SALE, "2025-07-03", 10, 13, 20, 1, 100);
		save(VchGroups.SALE_RETURN, "2025-07-05", 10, 13, 20, 1, 100);
		save(VchGroups.SALE_RETURN, "2025-09-01", 10, 0, 20, 2, 200);
		save(VchGroups.SALE_RETURN, "2025-09-02", 11, 0, 21, 1, 100);
		save(VchGroups.PURCHASE, "2025-06-01", 12, 0, 20, 10, 500);
	}

	/** The fiscal year in use, and with it the application period, back as they were. */
	@AfterAll
	static void fiscalYear() {
		FYMonths.setFiscalYear(fiscalYear);
	}

	@Test
	void datewiseListsThePeriodsVouchers() throws Exception {
		Duration.setAppDuration(ms("2025-05-01"), ms("2025-05-31"));
		S_Datewise s = open(S_Datewise::new);
		waitFor(() -> rows(s) == 2);
		assertEquals("A", cell(s, 0, 5));
		// A's sale of 10 May is 200 + 18 % = 236, and B's 100 becomes 118.
		assertEquals("236.00", cell(s, 0, 45));
		assertEquals("118.00", cell(s, 1, 45));
		// 236 + 118 = 354 for May.
		assertTrue(totals(s).contains("NET: 354.00"), totals(s));
		// a reload's scheduler thread ends with its load
		SwingUtilities.invokeAndWait(s::loadData);
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-")));
	}

	@Test
	void monthlySummaryHasTwelveMonthsAndTotalAndOpensTheMonth() throws Exception {
		P_MonthlySummary m = open(P_MonthlySummary::new);
		// Row 12 is the TOTAL row after twelve months. Its 590 is the one purchase of 500 plus 18
		// %.
		waitFor(() -> "590.00".equals(cell(m, 12, 11)));
		assertEquals(13, rows(m));
		// Row 2 is June, since the fiscal year starts in April.
		assertEquals("JUN-2025", cell(m, 2, 1));
		assertEquals("590.00", cell(m, 2, 11));
		assertEquals("0.00", cell(m, 3, 11));
		assertEquals("TOTAL", cell(m, 12, 1));
		// Enter on June opens that month's datewise purchases: the one from S.
		P_Datewise p = press(m, 2, KeyEvent.VK_ENTER, P_Datewise.class);
		waitFor(() -> rows(p) == 1);
		assertEquals("S", cell(p, 0, 5));
	}

	@Test
	void partySummaryOpensThePartysMonthsAndTheirInvoices() throws Exception {
		Duration.setAppDuration(ms("2025-04-01"), ms("2026-03-31"));
		SR_PartySummary s = open(SR_PartySummary::new);
		waitFor(() -> rows(s) == 2);
		assertEquals("A", cell(s, 0, 2));
		// A's returns are 100 + 200 before tax, so 118 + 236 = 354.
		assertEquals("354.00", cell(s, 0, 13));
		SR_Party_Monthly m = press(s, 0, KeyEvent.VK_ENTER, SR_Party_Monthly.class);
		waitFor(() -> "354.00".equals(cell(m, 12, 11)));
		// Rows 3 and 5 are July and September.
		assertEquals("118.00", cell(m, 3, 11));
		assertEquals("236.00", cell(m, 5, 11));
		SR_Partywise_InvList i = press(m, 5, KeyEvent.VK_ENTER, SR_Partywise_InvList.class);
		waitFor(() -> rows(i) == 1);
		assertEquals("236.00", cell(i, 0, 45));
		// The invoice list opened from the month row carries the voucher group in its title.
		assertTrue(i.getTitle().contains("SALE RETURN"), i.getTitle());
	}

	@Test
	void itemSummaryOpensTheItemsLines() throws Exception {
		Duration.setAppDuration(ms("2025-04-01"), ms("2026-03-31"));
		S_ItemSummary s = open(S_ItemSummary::new);
		waitFor(() -> rows(s) == 2);
		assertEquals("PEN", cell(s, 1, 3));
		// PEN sold 200 + 100 = 300 before tax. All sales come to 400, plus 18 % = 472.
		assertEquals("300.00", cell(s, 1, 11));
		assertTrue(totals(s).contains("TOTAL: 472.00"), totals(s));
		S_ItemDetail d = press(s, 1, KeyEvent.VK_ENTER, S_ItemDetail.class);
		waitFor(() -> rows(d) == 2);
		// The second PEN line is A's July sale: 100 + 18 % = 118.
		assertEquals("A", cell(d, 1, 5));
		assertEquals("118.00", cell(d, 1, 15));
		assertTrue(d.getTitle().contains("PEN"), d.getTitle());
	}

	@Test
	void groupAndPartyItemSummariesSumTheirItems() throws Exception {
		Duration.setAppDuration(ms("2025-04-01"), ms("2026-03-31"));
		S_GrupSummary g = open(S_GrupSummary::new);
		waitFor(() -> rows(g) == 1);
		assertEquals("GENERAL", cell(g, 0, 3));
		// Both items sit in GENERAL: 200 + 100 + 100 = 400.
		assertEquals("400.00", cell(g, 0, 11));
		S_ItemSummary_ByGroup i = press(g, 0, KeyEvent.VK_ENTER, S_ItemSummary_ByGroup.class);
		waitFor(() -> rows(i) == 2);
		// the items of category 3 (OTHERS), headed by its name
		S_ItemSummary_ByCats c = open(() -> new S_ItemSummary_ByCats(3));
		waitFor(() -> rows(c) == 2);
		assertEquals("SOLD ITEM SUMMARY | OTHERS", c.getTitle());
		Sale_ItemsSoldToParty0 p = open(Sale_ItemsSoldToParty0::new);
		waitFor(() -> rows(p) == 2);
		PartyItemSummary a = press(p, 0, KeyEvent.VK_ENTER, PartyItemSummary.class);
		waitFor(() -> rows(a) == 1);
		// For A, PEN's quantity is 2 + 1 = 3 NOS, worth 200 + 100 = 300.
		assertEquals("PEN 2 3 NOS 300.00", cell(a, 0, 3) + " " + cell(a, 0, 7) + " " + cell(a, 0, 8) + " " + cell(a, 0, 11));
	}

	@Test
	void salesPersonSummaryOpensTheSalesPersonsVouchersAndTakesReturnsOff() throws Exception {
		Duration.setAppDuration(ms("2025-04-01"), ms("2026-03-31"));
		SPersonSummary s = open(SPersonSummary::new);
		waitFor(() -> rows(s) == 2);
		assertEquals("SP", cell(s, 0, 6));
		// Person 13's sales come to 236 + 118 = 354. The total takes off the 118 return of 5 July,
		// leaving 236.
		assertEquals("354.00", cell(s, 0, 11));
		assertTrue(totals(s).contains("TOTAL: 236.00"), totals(s));
		SPersonDetail d = press(s, 0, KeyEvent.VK_ENTER, SPersonDetail.class);
		// The detail rows are the person's two sales and one return.
		waitFor(() -> rows(d) == 3);
		assertTrue(totals(d).contains("TOTAL: 236.00"), totals(d));
	}

	@Test
	void receiptsAndPaymentsPayCashVouchersAndSettleAPartysOldestFirst() throws Exception {
		// Both vouchers are on ledger 1, dated April 2026, inside the period widened below: a sale
		// and a purchase of 50, each 59 with tax.
		save(VchGroups.SALE, "2026-04-10", 1, 0, 21, 1, 50);
		save(VchGroups.PURCHASE, "2026-04-12", 1, 0, 21, 1, 50);
		// Voucher 90 debits ledger 1 and credits A (10) with 300. Voucher 93 debits S (12) with
		// 150 and credits ledger 1.
		sql("INSERT INTO AC_VOUCHER_MASTER (ID, VCH_GROUP, VCH_DATE, AMOUNT) VALUES (90, 19, 0, 300), (93, 18, 0, 150)");
		sql("INSERT INTO AC_VOUCHER (ID, MASTER_ID, LEDGER_ID, DEBIT, CREDIT) VALUES (91, 90, 1, 300, 0), (92, 90, 10, 0, 300),"
				+ " (94, 93, 12, 150, 0), (95, 93, 1, 0, 150)");
		Duration.setAppDuration(ms("2025-04-01"), ms("2026-04-30"));
		S_SalrRcpt r = open(S_SalrRcpt::new);
		P_Datewise p = open(P_Datewise::new);
		waitFor(() -> rows(r) == 4 && rows(p) == 2);
		// A's 300 pays its oldest sale first: 236 in full, then 64 of July's 118, leaving 54. B's
		// 118 stays unpaid, and the ledger-1 sale shows as paid.
		assertEquals(List.of("A 236.00 0.00", "B 0.00 118.00", "A 64.00 54.00", "CASH 59.00 0.00"), paid(r, 4));
		// S's 590 purchase less the 150 paid leaves 440.
		assertEquals(List.of("S 150.00 440.00", "CASH 59.00 0.00"), paid(p, 2));
	}

	/** Party, PAID and BALANCE of the first rows. */
	static List<String> paid(ReportFrame f, int rows) {
		return IntStream.range(0, rows).mapToObj(i -> cell(f, i, 5) + " " + cell(f, i, 36) + " " + cell(f, i, 39)).toList();
	}

	static void sql(String sql) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		db.execute();
	}

	/** A voucher of one line: qnty at amount before 18 % tax. */
	static void save(int group, String date, long party, long salesPerson, long item, double qnty, double amount) {
		InvVoucherMaster m = new InvVoucherMaster();
		m.setVchGroup(group);
		// The voucher is dated at noon, 12 h after the midnight ms() gives, well inside the day's
		// bounds.
		m.setVchDate(ms(date) + 43_200_000);
		m.setLedgerId(party);
		m.setSalesPersonId(salesPerson);
		InvVoucher l = new InvVoucher();
		l.setItemId(item);
		l.setItemName(item == 20 ? "PEN" : "INK");
		l.setUnit("NOS");
		l.setQntyShipped(qnty);
		l.setItemTotalExclTax(amount);
		l.setTotalAmountExclTax(amount);
		// Tax is 18 % of the amount, so 200 gives 36 and 236 in total.
		l.setTotalTax(amount * 0.18);
		l.setTotalAmountInclTax(amount * 1.18);
		new VchSave().save(m, new ArrayList<>(List.of(l)));
	}

	static long ms(String date) {
		// The value is midnight at the start of the day in the JVM's default zone, in epoch
		// milliseconds.
		return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** Builds the screen on the event thread, as the menus do, and puts it on the desktop. */
	static <T extends JInternalFrame> T open(Supplier<T> screen) throws Exception {
		List<T> f = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// The frame is built and opened in one event-thread task, and the list carries it out
			// of the lambda.
			f.add(screen.get());
			new WindowOpener(desk).OpenDown(f.get(0));
		});
		return f.get(0);
	}

	/** Selects the row, presses the key in the table and gives the window it opened. */
	static <T extends JInternalFrame> T press(ReportFrame f, int row, int key, Class<T> opened) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTable t = f.getTable();
			t.setRowSelectionInterval(row, row);
			// getInputMap() returns the WHEN_FOCUSED map, so the table's own binding fires without
			// focus.
			t.getActionMap().get(t.getInputMap().get(KeyStroke.getKeyStroke(key, 0)))
					.actionPerformed(new ActionEvent(t, 0, ""));
		});
		// get() throws when the key opened no frame of that class.
		return opened.cast(Arrays.stream(desk.getAllFrames()).filter(opened::isInstance).findFirst().get());
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		// Polls on the test thread for up to 300 × 100 ms, about 30 s. It then lets queued
		// event-thread work finish before the final check.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(done.getAsBoolean(), "timed out");
	}

	static int rows(ReportFrame f) {
		return f.getModel().getRowCount();
	}

	static String cell(ReportFrame f, int row, int col) {
		// Rows past the end read as "", so a check on a table that is still loading is false
		// instead of throwing.
		return row < rows(f) ? String.valueOf(f.getModel().getValueAt(row, col)) : "";
	}

	/** The texts of the window's labels, the totals line among them. */
	static String totals(java.awt.Container c) {
		StringBuilder b = new StringBuilder();
		// The search is depth-first, and each label's text is appended with a newline, so totals
		// checks use contains.
		for (java.awt.Component x : c.getComponents())
			b.append(x instanceof javax.swing.JLabel ? ((javax.swing.JLabel) x).getText() + "\n"
					: x instanceof java.awt.Container ? totals((java.awt.Container) x) : "");
		return b.toString();
	}

}
