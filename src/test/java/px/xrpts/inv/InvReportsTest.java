/*
 * Opens the inventory report screens on a desktop pane against an in-memory H2 database, seeded by
 * plain SQL and by saved vouchers, and checks their rows, columns and totals lines. Screens are
 * built on the event thread, and the test polls until their loads fill the table models, reading
 * cells on that thread. Drill-downs invoke the table's Enter action, and the frame they open is
 * found on the shared desktop, which is also WindowOpener's default. All tests share the one
 * database and desktop.
 */
package px.xrpts.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;
import com.dordatix.inv.grps.ListOf_ItemsByGrp;
import com.dordatix.rstudio.inv.expiry.Items_Expiry_All;
import com.dordatix.rstudio.inv.expiry.Items_NearExpiry;
import com.dordatix.rstudio.inv.stkio.Monthly_ItemIO;
import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;
import com.dordatix.rstudio.inv.stkio.StkIO_ItemsBySupplier;
import com.dordatix.rstudio.inv.stkio.StkIO_SupplierList;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_All_Items;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Group;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Group0;
import com.dordatix.rstudio.inv.stock.ClStk_AllGroups;
import com.dordatix.rstudio.inv.stock.ClStk_AllItems_ByGroup;
import com.dordatix.rstudio.inv.stock.ClStk_Negative;
import com.dordatix.rstudio.inv.stock.StockSummary;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.pos.vchmaster.VchSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.inv.stock.ui.Closing_Stock_By_Godown;

import px.xrpts.inv.rol.ui.Reorder_Level;

import uiAction.win.WindowOpener;
import uistyle.frame.ReportFrame;

/**
 * The inventory report screens on a small stock: PEN (opening 5, +10 before the period, +20 −30 in
 * it: closing 5 at cost 10) and INK of group INKS (+4 −6 in the period: closing −2 at cost 20).
 */
class InvReportsTest {

	/**
	 * These ids repeat the literals in the SQL below and must stay in step with them.
	 */
	static final long PEN = 600, INK = 601, INKS = 900, SUPPLIER = 500;
	/**
	 * One desktop serves every test. Frames opened by drill-downs land here too, which is where
	 * opened() looks for them.
	 */
	static final JDesktopPane desk = new JDesktopPane();

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:invreports");
		FYMonths.setFiscalYear(FYMonths.getFiscalYear()); // the period: this whole fiscal year
		sql("INSERT INTO LEDGERS (ID, LEDGER_NAME) VALUES (500, 'ACME SUPPLY')");
		sql("INSERT INTO INVENTORY_CATEGORY (ID, PID, CATEGORY_NAME) VALUES (900, 1, 'INKS')");
		// PEN sits in group 2, shown as GENERAL, and INK sits in INKS. PEN's reorder level is 5.
		sql("INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, ITEM_NAME, GROUP_ID, HSN_CODE, REORDER_LEVEL) VALUES "
				+ "(600, 'P1', 'PEN', 2, '9608', 5), (601, 'I1', 'INK', 900, '3215', 0)");
		long now = System.currentTimeMillis(), day = 86_400_000L;
		// PEN's price expired a day ago and INK's expires ten days on, which the expiry reports
		// tell apart. The costs are 10 and 20 per unit.
		sql("INSERT INTO INVENTORY_PRICE (ID, INV_ID, COST_WITHOUT_TAX, COST_WITHOUT_TAX_SU, EXP_DATE) VALUES "
				+ "(610, 600, 10, 10, " + (now - day) + "), (611, 601, 20, 20, " + (now + 10 * day) + ")");
		sql("INSERT INTO INVENTORY_STOCK (ID, INV_ID, PRICING_ID, OPENING_STOCK) VALUES (620, 600, 610, 5), "
				+ "(621, 601, 611, 0)");
		// This purchase is dated ten days before the period, so it counts in PEN's period opening:
		// 5 + 10 = 15.
		vch(VchGroups.PURCHASE, Duration.getAppDuration()[0] - 10 * day, line(PEN, 620, 10));
		vch(VchGroups.PURCHASE, now, line(PEN, 620, 20), line(INK, 621, 4));
		// In-period moves: PEN +20 −30 and INK +4 −6.
		vch(VchGroups.SALE, now, line(PEN, 620, 30), line(INK, 621, 6));
		WindowOpener.setDefaultDesktop(desk);
	}

	static void sql(String q) {
		DbLoader db = new DbLoader();
		db.setQuery(q);
		db.execute();
	}

	static InvVoucher line(long item, long stock, double qnty) {
		InvVoucher l = new InvVoucher();
		l.setItemId(item);
		l.setStockId(stock);
		l.setQntyShipped(qnty);
		// The line cost matches the price rows' cost, and the item total is 15 per unit.
		l.setCostExclTax(item == PEN ? 10 : 20);
		l.setItemTotalExclTax(qnty * 15);
		return l;
	}

	static void vch(int group, long date, InvVoucher... lines) {
		InvVoucherMaster m = new InvVoucherMaster();
		m.setVchGroup(group);
		m.setVchDate(date);
		// Purchases go to the supplier's ledger, which the supplier reports read; sales go to
		// cash.
		m.setLedgerId(group == VchGroups.PURCHASE ? SUPPLIER : Ledgers.CASH);
		new VchSave().save(m, new ArrayList<>(Arrays.asList(lines)));
	}

	/** Builds the screen on the event thread and puts it on the desktop. */
	static <T extends JInternalFrame> T open(Callable<T> screen) throws Exception {
		// The screen is passed out through a one-slot array, because the Runnable returns nothing.
		Object[] f = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				f[0] = screen.call();
				new WindowOpener(desk).OpenDown((JInternalFrame) f[0]);
			} catch (Exception e) {
				// A Runnable cannot throw checked exceptions, so they are rethrown unchecked, and
				// invokeAndWait surfaces them as an InvocationTargetException.
				throw new IllegalStateException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) f[0];
		return t;
	}

	/** Waits, checking on the event thread, until the condition holds (30 s at most). */
	static void await(BooleanSupplier ok) throws Exception {
		boolean[] done = { false };
		// The loop makes at most 600 checks 50 ms apart, about 30 s, and stops at the first true
		// check.
		for (int i = 0; i < 600 && !done[0]; i++) {
			Thread.sleep(50);
			// The condition runs on the event thread, where the screens update their models.
			// Conditions must therefore use col0, because col would call invokeAndWait from that
			// thread.
			SwingUtilities.invokeAndWait(() -> done[0] = ok.getAsBoolean());
		}
		assertTrue(done[0], "timed out");
	}

	/** The column of each row, as shown. */
	static List<String> col(ReportFrame f, int col) throws Exception {
		List<String> l = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 0; r < f.getModel().getRowCount(); r++)
				l.add(String.valueOf(f.getModel().getValueAt(r, col)));
		});
		return l;
	}

	/** Selects the row and presses the key on the table. */
	static void press(ReportFrame f, int row, int key) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTable t = f.getTable();
			t.setRowSelectionInterval(row, row);
			// The action bound to the key in the table's WHEN_FOCUSED map is invoked directly, so
			// the table needs no focus.
			Object name = t.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(key, 0));
			t.getActionMap().get(name).actionPerformed(new ActionEvent(t, 0, ""));
		});
	}

	/** The totals line (the label at the right of the frame's bottom line). */
	static String totals(ReportFrame f) {
		// This expects a BorderLayout content pane whose SOUTH part is a JPanel holding the totals
		// label second.
		JPanel south = (JPanel) ((BorderLayout) f.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		return ((JLabel) south.getComponent(1)).getText();
	}

	@Test
	void closingStockOfItems() throws Exception {
		StockSummary sum = open(StockSummary::new);
		await(() -> sum.getModel().getRowCount() == 2 && totals(sum).startsWith("ITEMS"));
		assertEquals(List.of("INK", "PEN"), col(sum, 4));
		// INK closes at 4 − 6 = −2, and PEN at 15 + 20 − 30 = 5.
		assertEquals(List.of("-2 NOS", "5 NOS"), col(sum, 13));
		// At cost, −2 × 20 = −40 and 5 × 10 = 50, summing to 10, with quantity 5 − 2 = 3.
		assertEquals(List.of("-40.00", "50.00"), col(sum, 14));
		assertEquals("ITEMS: 2    QTY: 3.00    VALUE: 10.00", totals(sum));

		// the godown stock adds up the quantities, all in one unit
		Closing_Stock_By_Godown gd = open(Closing_Stock_By_Godown::new);
		JPanel gdTotals = (JPanel) ((BorderLayout) gd.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		// The godown totals panel holds the item count in its first label and the summed quantity,
		// 5 − 2, in its second.
		await(() -> ((JLabel) gdTotals.getComponent(0)).getText().equals("2 Items"));
		assertEquals("3.00", ((JLabel) gdTotals.getComponent(1)).getText());

		ClStk_Negative neg = open(ClStk_Negative::new);
		await(() -> neg.getModel().getRowCount() == 1);
		// Only INK, id 601, is below zero.
		assertEquals(List.of("601"), col(neg, 0));

		ClStk_AllGroups grps = open(ClStk_AllGroups::new);
		await(() -> grps.getModel().getRowCount() == 2);
		assertEquals(List.of("GENERAL", "INKS"), col(grps, 2));
		// Each group's value is its items': PEN's 50 in GENERAL and INK's −40 in INKS.
		assertEquals(List.of("50.00", "-40.00"), col(grps, 5));
		// Enter on the INKS row opens the items of that group.
		press(grps, 1, KeyEvent.VK_ENTER);
		ClStk_AllItems_ByGroup inks = opened(ClStk_AllItems_ByGroup.class);
		await(() -> inks.getModel().getRowCount() == 1);
		assertEquals(List.of("INK"), col(inks, 4));
	}

	static <T> T opened(Class<T> type) {
		// This returns the first open frame of the type on the desktop and throws
		// NoSuchElementException when there is none.
		return type.cast(Arrays.stream(desk.getAllFrames()).filter(type::isInstance).findFirst().orElseThrow());
	}

	@Test
	void stockIO() throws Exception {
		StkIO_ByItemId pen = open(() -> new StkIO_ByItemId(PEN));
		await(() -> totals(pen).contains("CLOSING"));
		// The opening 15 is the 5 opening stock plus the purchase dated before the period.
		assertEquals("OPENING: 15 NOS    INWARD: 20 NOS    OUTWARD: 30 NOS    CLOSING: 5 NOS", totals(pen));
		// The balance runs per voucher: 15 + 20 = 35, then 35 − 30 = 5.
		assertEquals(List.of("35 NOS", "5 NOS"), col(pen, 10));

		Monthly_ItemIO monthly = open(() -> new Monthly_ItemIO(PEN));
		// Row 12, after the twelve months, holds the year's figures.
		await(() -> col0(monthly, 8).get(12).equals("5 NOS"));
		assertEquals(List.of("15 NOS", "20 NOS", "30 NOS"), List.of(col0(monthly, 2).get(12), col0(monthly, 4).get(12),
				col0(monthly, 6).get(12)));

		// the supplier's row moves its items (PEN, INK) in and out; Enter lists them
		StkIO_SupplierList sup = open(StkIO_SupplierList::new);
		await(() -> sup.getModel().getRowCount() == 1);
		// The supplier's period purchases total 20 + 4 = 24, and its items go out by 30 + 6 = 36.
		// The purchase before the period is not counted.
		assertEquals(List.of("ACME SUPPLY", "24.00", "36.00"), List.of(col(sup, 2).get(0), col(sup, 3).get(0),
				col(sup, 5).get(0)));
		press(sup, 0, KeyEvent.VK_ENTER);
		StkIO_ItemsBySupplier items = opened(StkIO_ItemsBySupplier.class);
		await(() -> items.getModel().getRowCount() == 2);
		assertEquals(List.of("INK", "PEN"), col(items, 3));
	}

	@Test
	void statementOfItems() throws Exception {
		Inv_Stmt_All_Items st = open(Inv_Stmt_All_Items::new);
		// the closing column is right only once the items, openings and period sums are all in
		await(() -> col0(st, 7).equals(List.of("-2 NOS", "5 NOS")));
		// Columns 4 to 7 are opening, inward, outward and closing, each with its unit.
		assertEquals(List.of("0 NOS", "15 NOS"), col(st, 4));
		assertEquals(List.of("4 NOS", "20 NOS"), col(st, 5));
		assertEquals(List.of("6 NOS", "30 NOS"), col(st, 6));
	}

	/**
	 * This reads the model on the calling thread. await conditions use it because they already run
	 * on the event thread, where invokeAndWait throws.
	 */
	static List<String> col0(ReportFrame f, int col) {
		List<String> l = new ArrayList<>();
		for (int r = 0; r < f.getModel().getRowCount(); r++)
			l.add(String.valueOf(f.getModel().getValueAt(r, col)));
		return l;
	}

	@Test
	void pickerOpensItsStatement() throws Exception {
		Inv_Stmt_By_Group0 pick = open(Inv_Stmt_By_Group0::new);
		await(() -> pick.getModel().getRowCount() == 2);
		assertEquals(List.of("GENERAL", "INKS"), col(pick, 2));
		press(pick, 1, KeyEvent.VK_ENTER);
		Inv_Stmt_By_Group st = opened(Inv_Stmt_By_Group.class);
		// The statement opened from the picker is filtered on the chosen row's group id.
		await(() -> st.getModel().getRowCount() == 1 && col0(st, 7).get(0).equals("-2 NOS"));
		assertEquals(INKS, st.getFilterId());
	}

	@Test
	void itemLists() throws Exception {
		ListOf_ItemsByGrp inks = open(() -> new ListOf_ItemsByGrp(INKS));
		await(() -> inks.getModel().getRowCount() == 1);
		assertEquals(List.of("INK"), col(inks, 2));
		// expired: before now; near expiry: from now to 30 days on
		Items_Expiry_All expired = open(Items_Expiry_All::new);
		Items_NearExpiry near = open(Items_NearExpiry::new);
		await(() -> expired.getModel().getRowCount() == 1 && near.getModel().getRowCount() == 1);
		// PEN's price expired yesterday, while INK's, ten days on, falls in the near-expiry
		// window.
		assertEquals(List.of("PEN"), col(expired, 5));
		assertEquals(List.of("INK"), col(near, 5));
		// re-order level: stock at or below the level (PEN 5 at 5; INK has none)
		Reorder_Level rol = open(Reorder_Level::new);
		await(() -> rol.getModel().getRowCount() == 1);
		// PEN's stock of 5 equals its level of 5.
		assertEquals(List.of("PEN"), col(rol, 3));
		// each load's scheduler thread ends with its load
		SwingUtilities.invokeAndWait(inks::loadData);
		// Default executor threads are named starting with "pool-", so none left means the
		// reload's scheduler has ended.
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-")));
	}

}
