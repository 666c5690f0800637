/*
 * Runs a small set of books end to end on one in-memory database and checks the account reports
 * against figures worked by hand. Setup runs once and dates every posting in May of fiscal year
 * 2024; all tests read those same postings. Report screens are built through open on the event
 * thread and read column by column as strings.
 */
package px.accounts.v3ui.account.voucher.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.JDesktopPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.FYMonths;
import com.dordatix.fsn.acc.stmt.StatementOfLedger;

import px.accounts.v3.db.ledger.LedgerGroupLoader;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.db.voucher.AcVoucherLoader;
import px.accounts.v3.models.AcVoucher;
import px.accounts.v3.models.LedgerEntry;
import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.acref.ui.Creditors_Payable;
import px.accounts.v3ui.account.acref.ui.Debtors_Receivable;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.accounts.v3ui.account.ledger.ui.Trial_Balance;
import px.accounts.v3ui.account.voucher.payment.Payment_Monthly;
import px.dordatix.db.db.pos.vchmaster.VchSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.acc.ledger.CashFlow_Monthly;
import px.dordatix.ui.acc.pnl.PLAc_Summary;
import px.dordatix.ui.pos.dbook.DayBook_Statistics;
import px.supermart.pos.entr.ui.Entr_Sale2;
import uistyle.frame.ReportFrame;

/**
 * Ledgers made with New Ledger; a receipt, a payment and a journal entered on their screens; a
 * sale, a sale return, a purchase and a quotation saved as inventory vouchers; then the reports.
 */
class AccountsTest {

	/**
	 * Ids of the three ledgers made in setup and of the journal voucher, shared by all tests.
	 */
	static long ravi, acme, rent, journal;

	static long may(int day) {
		// Local midnight of that day in May 2024 as epoch milliseconds.
		return LocalDate.of(2024, 5, day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@BeforeAll
	static void db() throws Exception {
		DbLoader.open("jdbc:h2:mem:accounts");
		// Set before any voucher is dated, so the May dates fall inside the fiscal year.
		FYMonths.setFiscalYear(2024);
		// RAVI opens with 1,000 that nothing balances, which the trial balance is expected to list
		// as DIFFERENCE IN OPENING BALANCES.
		ravi = ledger("RAVI", LedgerGroup.SUNDRY_DEBTORS, "1000");
		acme = ledger("ACME", LedgerGroup.SUNDRY_CREDITORS, "");
		rent = ledger("RENT", 16, "");
		// PEN, id 900, costs 10 a unit with 5 in opening stock, so opening stock is worth 50.
		sql("INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, ITEM_NAME) VALUES (900, 'P1', 'PEN')");
		sql("INSERT INTO INVENTORY_PRICE (ID, INV_ID, COST_WITHOUT_TAX_SU) VALUES (901, 900, 10)");
		sql("INSERT INTO INVENTORY_STOCK (ID, INV_ID, PRICING_ID, OPENING_STOCK) VALUES (902, 900, 901, 5)");
		// A sale of 8 PEN for 5,000 including 400 tax.
		inv(VchGroups.SALE, may(1), ravi, 5000, 400, 8);
		// A purchase of 20 PEN for 3,000.
		inv(VchGroups.PURCHASE, may(2), acme, 3000, 0, 20);
		inv(VchGroups.SALE_RETURN, may(8), ravi, 200, 0, 0);
		// A quotation, which no report below is expected to count.
		inv(VchGroups.QUOTATION, may(9), ravi, 700, 0, 0);
		// Receipt: CASH debited and RAVI credited with 2,000.
		entry(new Ac_Receipt(), may(5), Ledgers.CASH, ravi, 2000);
		entry(new Ac_Payment(), may(6), acme, Ledgers.CASH, 1000);
		journal = entry(new Ac_Journal(), may(7), rent, acme, 500);
	}

	static void sql(String q) {
		DbLoader db = new DbLoader();
		db.setQuery(q);
		db.execute();
	}

	static long ledger(String name, long group, String opening) {
		// The anonymous subclass fills the screen's fields and saves from its instance
		// initializer, as a user would.
		new Ledger_New() {
			{
				tf_Name.setText(name);
				selectGroup(group);
				tf_Opening.setText(opening);
				save();
			}
		};
		// Takes the first name match, so ledger names in setup must differ.
		return new LedgerLoader().search(name).get(0).getId();
	}

	static void inv(int group, long date, long party, double net, double tax, double qnty) {
		InvVoucherMaster m = new InvVoucherMaster();
		m.setVchGroup(group);
		m.setVchDate(date);
		m.setLedgerId(party);
		m.setNetAmount(net);
		m.setTotalTax(tax);
		ArrayList<InvVoucher> lines = new ArrayList<>();
		// A zero quantity saves the voucher with no item lines.
		if (qnty > 0) {
			InvVoucher l = new InvVoucher();
			l.setItemId(900);
			// Stock row 902 is the one inserted in setup.
			l.setStockId(902);
			l.setQntyShipped(qnty);
			lines.add(l);
		}
		new VchSave().save(m, lines);
	}

	/** Enters a two-line voucher on its screen: dr debited, cr credited; gives its id. */
	static long entry(AcVoucherEntry f, long date, long dr, long cr, double amount) {
		f.dp_Date.setDate(new Date(date));
		// Both rows go in at index 0, credit first, so the debit line ends up above the credit
		// line.
		f.model.insertRow(0, new Object[] { new LedgerLoader().getLedger(cr), 0.0, amount });
		f.model.insertRow(0, new Object[] { new LedgerLoader().getLedger(dr), amount, 0.0 });
		f.save();
		DbLoader db = new DbLoader();
		// The newest voucher has the highest id, so MAX(ID) is the one just saved.
		db.setQuery("SELECT MAX(ID) FROM AC_VOUCHER_MASTER");
		return db.getLongValue(1);
	}

	/** Builds the report on the event thread, as the program does, and lets it load. */
	static <T extends ReportFrame> T open(Supplier<T> report) throws Exception {
		List<T> f = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> f.add(report.get()));
		// Runs only after anything the constructor queued, so the report has its rows.
		SwingUtilities.invokeAndWait(() -> {
		});
		return f.get(0);
	}

	static List<String> column(ReportFrame f, int col) {
		List<String> l = new ArrayList<>();
		// String.valueOf turns each cell into the text that is compared.
		for (int r = 0; r < f.getModel().getRowCount(); r++)
			l.add(String.valueOf(f.getModel().getValueAt(r, col)));
		return l;
	}

	static double sum(List<String> amounts) {
		// Empty cells are skipped and thousands separators removed, so "1,000.00" adds as 1000.
		return amounts.stream().filter(a -> !a.isEmpty()).mapToDouble(a -> Double.parseDouble(a.replace(",", ""))).sum();
	}

	@Test
	void everyPostingShowsInTheLedgerStatementWithItsRunningBalance() throws Exception {
		StatementOfLedger st = open(() -> new StatementOfLedger(ravi));
		// Running balance: 1,000 opening, plus the 5,000 sale gives 6,000, less the 2,000 receipt
		// 4,000, less the 200 return 3,800; the quotation adds no row.
		assertEquals(List.of("1,000.00 Dr", "6,000.00 Dr", "4,000.00 Dr", "3,800.00 Dr"), column(st, 6));
		// The other side of each posting; the opening row has none.
		assertEquals(List.of("", "SALES", "CASH", "SALES"), column(st, 3));
		JDesktopPane desk = new JDesktopPane();
		desk.add(st);
		// Enter on row 1 opens the sale and on row 2 the receipt, both on the desktop holding the
		// statement.
		for (int row : new int[] { 1, 2 }) {
			st.getTable().setRowSelectionInterval(row, row);
			st.getTable().getActionMap().get(st.getTable().getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)))
					.actionPerformed(null);
		}
		List<Class<?>> opened = Arrays.stream(desk.getAllFrames()).map(Object::getClass).collect(Collectors.toList());
		assertTrue(opened.containsAll(List.of(Entr_Sale2.class, Ac_Receipt.class)));
		// The statement keeps the last voucher opened, the receipt.
		assertEquals(VchGroups.RECEIPT, st.getVchGroup());
		assertEquals(2000, new AcVoucherLoader().get(st.getSLNo()).getAmount());

		// ACME: 3,000 Cr from the purchase, 1,000 paid leaves 2,000 Cr, then the 500 journal
		// credit makes 2,500 Cr.
		assertEquals(List.of("0.00 Dr", "3,000.00 Cr", "2,000.00 Cr", "2,500.00 Cr"), column(open(() -> new StatementOfLedger(acme)), 6));
		// CASH: 2,000 received, then 1,000 paid out.
		assertEquals(List.of("0.00 Dr", "2,000.00 Dr", "1,000.00 Dr"), column(open(() -> new StatementOfLedger(Ledgers.CASH)), 6));
		// Starting May 3, the first row brings forward the 1,000 opening plus the May 1 sale as
		// 6,000 Dr.
		assertEquals(List.of("6,000.00 Dr", "4,000.00 Dr", "3,800.00 Dr"), column(open(() -> new StatementOfLedger(ravi, may(3), may(31))), 6));

		// Reopens the saved journal on its own screen by group and id.
		AcVoucherEntry j = AcVoucherEntry.of(VchGroups.JOURNAL, journal);
		assertTrue(j instanceof Ac_Journal);
		// Three table rows for a voucher of two lines; saving again still stores two lines.
		assertEquals(3, j.model.getRowCount());
		j.tf_Narration.setText("RENT OF MAY");
		j.save();
		AcVoucher again = new AcVoucherLoader().get(journal);
		assertEquals("RENT OF MAY", again.getNarration());
		assertEquals(2, again.getLines().size());
	}

	@Test
	void trialBalanceBalancesAndProfitAndLossTakesStock() throws Exception {
		Trial_Balance tb = open(Trial_Balance::new);
		List<String> names = column(tb, 0);
		// Eight rows, and both columns total 8,300: on the debit side RAVI 3,800, the 3,000
		// purchase, CASH 1,000 and RENT 500.
		assertEquals(8, names.size());
		assertTrue(names.contains("DIFFERENCE IN OPENING BALANCES"));
		// The 400 tax collected on the sale sits on the credit side.
		assertEquals("400.00", column(tb, 3).get(names.indexOf("GST")));
		assertEquals(8300, sum(column(tb, 2)), 0.001);
		assertEquals(8300, sum(column(tb, 3)), 0.001);

		PLAc_Summary pl = open(PLAc_Summary::new);
		List<String> rows = column(pl, 0), income = column(pl, 2);
		// Gross profit: 5,000 less 400 tax, less the 200 return, less the 3,000 purchase, plus 170
		// closing and less 50 opening stock, gives 1,520.
		assertEquals("1,520.00", income.get(rows.indexOf("GROSS PROFIT")));
		// Net profit takes off the 500 rent: 1,020.
		assertEquals("1,020.00", income.get(rows.indexOf("NET PROFIT")));
		// Closing stock is 5 + 20 bought - 8 sold = 17 PEN at 10; the label keeps its four leading
		// spaces.
		assertEquals("170.00", income.get(rows.indexOf("    Closing Stock")));
		assertEquals("50.00", column(pl, 1).get(rows.indexOf("    Opening Stock")));
	}

	@Test
	void outstandingDayBookAndCashFlow() throws Exception {
		Debtors_Receivable dr = open(Debtors_Receivable::new);
		// Only RAVI owes money, 3,800 Dr, matching its statement.
		assertEquals(List.of("RAVI"), column(dr, 0));
		assertEquals(List.of("3,800.00 Dr"), column(dr, 4));
		assertEquals(List.of("2,500.00 Cr"), column(open(Creditors_Payable::new), 4));

		DayBook_Statistics db = open(DayBook_Statistics::new);
		// In date order: sale, purchase, receipt, payment, journal, return; the quotation is left
		// out.
		assertEquals(List.of("RAVI", "ACME", "CASH", "ACME", "RENT", "RAVI"), column(db, 3));
		// 5,000 + 3,000 + 2,000 + 1,000 + 500 + 200 = 11,700.
		assertEquals(11700, sum(column(db, 5)), 0.001);

		CashFlow_Monthly cf = open(CashFlow_Monthly::new);
		int may = column(cf, 0).indexOf("MAY-2024");
		// In May 2,000 came in and 1,000 went out, leaving 1,000.
		assertEquals(List.of("2,000.00", "1,000.00", "1,000.00"), List.of(column(cf, 1).get(may), column(cf, 2).get(may), column(cf, 3).get(may)));
		assertEquals("1,000.00", column(open(Payment_Monthly::new), 1).get(may));
	}

	@Test
	void unbalancedOrEmptyVoucherAndUsedGroupAreRefused() {
		AcVoucher v = new AcVoucher();
		v.setVchGroup(VchGroups.JOURNAL);
		v.getLines().add(line(rent, 100, 0));
		v.getLines().add(line(Ledgers.CASH, 0, 90));
		// Debits of 100 against credits of 90 are refused.
		assertThrows(IllegalArgumentException.class, () -> new AcVoucherLoader().save(v));
		assertThrows(IllegalArgumentException.class, () -> new AcVoucherLoader().save(new AcVoucher()));
		DbLoader db = new DbLoader();
		db.setQuery("SELECT COUNT(*) FROM AC_VOUCHER_MASTER");
		// Still only the three account vouchers made in setup; the refused saves wrote nothing.
		assertEquals(3, db.getLongValue(1));

		// SUNDRY_DEBTORS, which holds RAVI, is not deleted, while the unused new group below is.
		assertFalse(new LedgerGroupLoader().delete(LedgerGroup.SUNDRY_DEBTORS));
		LedgerGroup g = new LedgerGroup();
		g.setGroupName("STAFF");
		// save returns the new group's id, which delete then accepts.
		assertTrue(new LedgerGroupLoader().delete(new LedgerGroupLoader().save(g)));
	}

	static LedgerEntry line(long ledgerId, double dr, double cr) {
		LedgerEntry l = new LedgerEntry();
		l.setLedgerId(ledgerId);
		l.setDebit(dr);
		l.setCredit(cr);
		return l;
	}

}
