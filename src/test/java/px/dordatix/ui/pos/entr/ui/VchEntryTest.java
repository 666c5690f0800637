/*
 * Drives the voucher entry screens end to end against an in-memory H2 database holding two items:
 * PEN, counted in NOS, and INK, sold in BOX of 12 PCS. Each test builds a screen, picks items
 * through the inventory search and fills the entry layer's quantity, price and discount fields. It
 * then clicks the layer's save button and saves the voucher, and checks the voucher lists, the
 * reloaded lines and the closing stock. The database, its items and the static access level are
 * shared by all tests, so several tests delete what they saved or restore a setting in a finally
 * block.
 */
package px.dordatix.ui.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.fsn.pos.entr.parts.FSNLayer_ItemEntry_S;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.function.LongFunction;
import java.util.function.Supplier;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.db.inv.master.InventorySave;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.db.pos.challan.ChallanList;
import px.dordatix.db.db.pos.drnote.DrNoteList;
import px.dordatix.db.db.pos.grn.GRNList;
import px.dordatix.db.db.pos.jrnl.JournalList;
import px.dordatix.db.db.pos.po.POList;
import px.dordatix.db.db.pos.proforma.ProformaList;
import px.dordatix.db.db.pos.purchase.PurchaseList;
import px.dordatix.db.db.pos.purchaseR.PurchaseRList;
import px.dordatix.db.db.pos.quot.QuotList;
import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.db.pos.saleR.SalesRList;
import px.dordatix.db.db.pos.saleorder.SalesOrderList;
import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.utils.Pos_EntryUI;
import px.dordatix.ui.pos.jrnl.ui.ItemSummary_StockIn;
import px.dordatix.ui.pos.jrnl.ui.ItemSummary_StockOut;
import px.dordatix.ui.pos.jrnl.ui.JournalDatewise;
import px.dordatix.ui.pos.jrnl.ui.JournalItemSummary;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.entr.ui.RStudio_Entr_P;

class VchEntryTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:vchentry");
		// Access is a static setting the screens read. ADMIN is the level the tests expect; the
		// price-lowering test switches to USER and sets it back.
		Application.ACCESS = "ADMIN";
		// PEN starts with 10 NOS on hand. INK starts with 24 PCS, that is two BOX of 12.
		item("PEN", "NOS", 1, 10);
		item("INK", "PCS", 12, 24);
	}

	/** An item with one price (18 % tax) and its opening stock in sub-units. */
	static void item(String code, String altUnit, double conv, double opening) {
		// The item and its price take two ids from the generator the screens use, and the stock
		// row takes a third below.
		long id = AutoIncrement.get().getId(), priceId = AutoIncrement.get().getId();
		InvMaster m = new InvMaster();
		m.setId(id);
		m.setItemCode(code);
		m.setItemName(code);
		// A conversion above 1 makes BOX the main unit with the alt unit as sub-unit. At 1 the
		// unit is NOS, as PEN's alt unit is too.
		m.setUnit(conv > 1 ? "BOX" : "NOS");
		m.setAltUnit(altUnit);
		m.setUnitConversion(conv);
		InvPrice p = new InvPrice();
		p.setId(priceId);
		p.setInvId(id);
		p.setBatchNO(code);
		p.setBarcode(code);
		p.setSizeName("N/A");
		p.setColorName("N/A");
		p.setTaxPercentage(18);
		// Cost is 100 and price is 200 before tax; with 18 % added they become 118 and 236.
		p.setCostWithTax(118);
		p.setCostWithoutTax(100);
		p.setPriceWithTax(236);
		p.setPriceWithoutTax(200);
		InvStock s = new InvStock();
		s.setId(AutoIncrement.get().getId());
		s.setInvId(id);
		s.setPricingId(priceId);
		s.setBatchNO(code);
		s.setOpeningStock(opening);
		new InventorySave().createNew(m, p, s);
	}

	/** Picks the item through the search the screen uses and enters a line with its layer. */
	static void enter(VchEntry e, String code, String qnty, String price) {
		// The first search hit is taken, so a code with no hit throws IndexOutOfBoundsException.
		e.pickItem(new InventoryList_B().search(code).get(0));
		Pos_EntryUI l = e.getEntryLayer();
		l.gettf_Qnty().setText(qnty);
		l.gettf_Price().setText(price);
		// Clicking save adds the line to the screen. Each test then calls the screen's save()
		// after its lines to store the voucher.
		l.getSaveButton().doClick();
	}

	static double stock(String code) {
		// Closing stock is loaded for every item and filtered by code, with INK counted in PCS.
		// get() throws when the code is missing.
		return new ClosingStockLoader().getClosingStock().stream().filter(s -> s.getItemCode().equals(code))
				.findFirst().get().getClosingStock();
	}

	static boolean listed(VchList list, long id) {
		// The range 0 to Long.MAX_VALUE covers every voucher date, so the check depends only on
		// the id.
		return list.byDate(0, Long.MAX_VALUE).get().stream().anyMatch(m -> m.getId() == id);
	}

	@Test
	void purchaseAndSaleAreSavedReopenedEditedAndDeletedWithTheirStock() {
		RStudio_Entr_P p = new RStudio_Entr_P();
		enter(p, "PEN", "5", "100");
		enter(p, "INK", "24", "10");
		long pid = p.save();
		assertTrue(listed(new PurchaseList(), pid));
		// PEN 5 × 100 + INK 24 × 10 = 740 before tax, plus 18 % = 873.2. So purchase prices are
		// read as excluding tax, and INK's 24 as sub-units.
		assertEquals(873.2, new PurchaseList().search("").get().get(0).getTotalAmountInclTax(), 1e-9);
		// PEN goes from 10 to 10 + 5 = 15, and INK from 24 to 24 + 24 = 48.
		assertEquals(15, stock("PEN"));
		assertEquals(48, stock("INK"));

		// a sale at prices incl. tax: 3 PEN, and 1 BOX of INK (12 sub-units)
		Entr_Sale2 s = new Entr_Sale2();
		enter(s, "PEN", "3", "236");
		s.pickItem(new InventoryList_B().search("INK").get(0));
		((FSNLayer_ItemEntry_S) s.getEntryLayer()).getcbox_Unit().setSelectedIndex(0);
		s.getEntryLayer().gettf_Qnty().setText("1");
		s.getEntryLayer().gettf_Price().setText("236");
		s.getEntryLayer().getSaveButton().doClick();
		long sid = s.save();
		assertTrue(listed(new SalesList(), sid));
		// 3 × 236 + 1 × 236 = 944, with sale prices taken as including tax.
		assertEquals(944, new SalesList().byDate(0, Long.MAX_VALUE).get().get(0).getNetAmount());
		// PEN drops 15 − 3 = 12 and INK drops 48 − 12 = 36.
		assertEquals(12, stock("PEN"));
		assertEquals(36, stock("INK"));

		// reopened, the lines are the same; a line edited and saved again replaces the old one
		List<InvVoucher> lines = new Entr_Sale2(sid).getPos().getPosItems().getItemList();
		// Each line reads as name, billed quantity as typed, and shipped quantity in sub-units, so
		// INK billed as 1 BOX ships 12.
		assertEquals(List.of("PEN 3 3.0", "INK 1 12.0"),
				lines.stream().map(v -> v.getItemName() + " " + v.getQntyStrBilled() + " " + v.getQntyShipped()).toList());
		RStudio_Entr_P opened = new RStudio_Entr_P(pid);
		// editLine(0) loads the first line into the entry layer. Saving the layer then replaces
		// that line instead of adding one, as the two-line count below shows.
		opened.editLine(0);
		opened.getEntryLayer().gettf_Qnty().setText("6");
		opened.getEntryLayer().getSaveButton().doClick();
		assertEquals(pid, opened.save());
		// PEN goes 12 + 1 = 13: the edit adds only the difference between the 6 now and the 5
		// first bought.
		assertEquals(13, stock("PEN"));
		assertEquals(2, new RStudio_Entr_P(pid).getPos().getPosItems().getItemList().size());

		// A one-slot array lets the lambda set a flag the test can read after delete() returns.
		boolean[] told = new boolean[1];
		new Delete(sid).delete();
		new Delete(pid, () -> told[0] = true).delete();
		assertTrue(told[0]);
		// Deleting undoes each voucher's stock move. PEN: 13 + 3 − 6 = 10. INK: 36 + 12 − 24 = 24.
		// Both are back at their opening figures.
		assertEquals(10, stock("PEN"));
		assertEquals(24, stock("INK"));
		assertEquals(0, new SalesList().byDate(0, Long.MAX_VALUE).get().size());
	}

	@Test
	void anEditedPurchaseLineKeepsItsDiscount() {
		RStudio_Entr_P p = new RStudio_Entr_P();
		p.pickItem(new InventoryList_B().search("PEN").get(0));
		p.getEntryLayer().gettf_Qnty().setText("4");
		p.getEntryLayer().gettf_Price().setText("100");
		// A 10 % trade discount on 4 × 100 is 40.
		p.getEntryLayer().gettf_DiscP().setText("10");
		p.getEntryLayer().getSaveButton().doClick();
		long id = p.save();
		RStudio_Entr_P opened = new RStudio_Entr_P(id);
		opened.editLine(0);
		opened.getEntryLayer().gettf_Qnty().setText("5");
		opened.getEntryLayer().getSaveButton().doClick();
		opened.save();
		InvVoucher line = new RStudio_Entr_P(id).getPos().getPosItems().getItemList().get(0);
		assertEquals(10, line.getTreadDiscPercent(), 1e-9);
		// After the edit to 5, the percentage is kept and the amount is recomputed: 10 % of 500 =
		// 50.
		assertEquals(50, line.getTreadDiscAmount(), 1e-9);
		// Deleting the voucher keeps its stock and list entry out of the other tests.
		new Delete(id).delete();
	}

	@Test
	void aUserOtherThanAdminCannotLowerASalePriceWhenEditingALine() {
		// The finally block restores ADMIN even when an assertion fails, because the access level
		// is static and shared.
		Application.ACCESS = "USER";
		try {
			Entr_Sale2 s = new Entr_Sale2();
			enter(s, "PEN", "1", "236");
			s.editLine(0);
			s.getEntryLayer().gettf_Price().setText("200");
			s.getEntryLayer().getSaveButton().doClick();
			// The lowered price of 200 is refused, and the line keeps 236.
			assertEquals(236, s.getPos().getPosItems().getItemList().get(0).getPriceInclTax(), 1e-9);
		} finally {
			Application.ACCESS = "ADMIN";
		}
	}

	@Test
	void aNewBarcodeStoresTheSalePriceInThePreferencesTaxMode() {
		// The preference is NO only for this test; the finally block sets it back to YES.
		Preference.setValue(PreferenceNos.SALE_PRICE_INCL_TAX, "NO");
		DbLoader db = new DbLoader();
		// The highest price id before the test marks the rows the new barcode adds; the finally
		// block removes them.
		db.setQuery("SELECT MAX(ID) FROM INVENTORY_PRICE");
		long last = db.getLongValue(1);
		try {
			RStudio_Entr_P p = new RStudio_Entr_P();
			p.pickItem(new InventoryList_B().search("PEN").get(0));
			p.getEntryLayer().gettf_Qnty().setText("1");
			// The label text starts with a space, and field() matches it exactly.
			JTextField nb = field(p, " New Barcode ?");
			// setText fires no key events, so each key listener is handed a typed 'Y' directly.
			for (KeyListener k : nb.getKeyListeners())
				k.keyTyped(new KeyEvent(nb, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'Y'));
			p.getEntryLayer().getSaveButton().doClick();
			db.setQuery("SELECT PRICE_WITH_TAX FROM INVENTORY_PRICE WHERE ID > ?");
			db.bindParam(last);
			// Even with the preference at NO, the new price row's PRICE_WITH_TAX is 236, which is
			// PEN's price including tax.
			assertEquals(236, db.getDoubleValue(1), 1e-9);
		} finally {
			Preference.setValue(PreferenceNos.SALE_PRICE_INCL_TAX, "YES");
			db.setQuery("DELETE FROM INVENTORY_PRICE WHERE ID > ?");
			db.bindParam(last);
			db.execute();
		}
	}

	/** The screen's "Price incl. tax" box. */
	static JCheckBox inclTax(Container c) {
		for (Component x : c.getComponents()) {
			// The search is depth-first: a container's children are searched before its next
			// sibling, and the first JCheckBox met is returned.
			JCheckBox b = x instanceof JCheckBox ? (JCheckBox) x : x instanceof Container ? inclTax((Container) x) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	@Test
	void anOrderEnteredWithTheTaxBoxChangedReopensAndResavesWithoutDiscount() throws Exception {
		// Each screen is built from a long: 0 gives a new voucher, and a saved id reopens that
		// voucher.
		for (LongFunction<VchEntry> screen : List.<LongFunction<VchEntry>>of(Entr_SaleOrder::new, Entr_PO::new)) {
			long[] id = new long[1];
			double[] net = new double[1];
			// The whole entry, save and reopen run in one task on the event thread.
			SwingUtilities.invokeAndWait(() -> {
				VchEntry e = screen.apply(0);
				// The tax box is flipped from its default before any line is entered.
				inclTax(e).doClick();
				enter(e, "PEN", "3", "200");
				net[0] = e.getPos().getMaster().getNetAmount();
				id[0] = e.save();
				VchEntry opened = screen.apply(id[0]);
				// The window title names the failing screen in the assertion message.
				assertEquals(0, opened.getPos().getMaster().getCashDiscount(), e.getTitle());
				opened.save();
			});
			// After the resave, the database shows no discount and the same net as the first save
			// computed.
			assertEquals(0, new VchMasterLoader().byId(id[0]).get().getCashDiscount());
			assertEquals(net[0], new VchMasterLoader().byId(id[0]).get().getNetAmount());
		}
	}

	/** Types the cash discount % into the screen's field, as a user does. */
	static boolean typeCashDisc(Container c, String text) {
		// The field is found by the label just before it. The method returns false when the screen
		// has no such label.
		JTextField f = field(c, "Cash Disc %");
		if (f == null)
			return false;
		f.setText(text);
		// Each key listener gets a KEY_RELEASED event, as if the user had typed, because setText
		// fires none.
		for (KeyListener k : f.getKeyListeners())
			k.keyReleased(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		return true;
	}

	/** The field that follows the label, or null. */
	static JTextField field(Container c, String label) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component x = c.getComponent(i);
			if (x instanceof JLabel && ((JLabel) x).getText().equals(label))
				return (JTextField) c.getComponent(i + 1);
			JTextField f = x instanceof Container ? field((Container) x, label) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	@Test
	void aCashDiscountTypedAfterALineIsWhatTheLaterLinesTookOff() throws Exception {
		long[] id = new long[1];
		SwingUtilities.invokeAndWait(() -> {
			Entr_Sale2 s = new Entr_Sale2();
			enter(s, "PEN", "2", "236");
			assertTrue(typeCashDisc(s, "10"));
			enter(s, "PEN", "1", "236");
			// The discount applies only to the line entered after it: 10 % of 236 = 23.6, not 10 %
			// of the 472 already on the voucher.
			assertEquals(23.6, s.getPos().getMaster().getCashDiscount(), 1e-9);
			// 472 + 236 = 708, less 23.6 = 684.4; the net held is 684.
			assertEquals(684, s.getPos().getMaster().getNetAmount());
			id[0] = s.save();
		});
		assertEquals(23.6, new VchMasterLoader().byId(id[0]).get().getCashDiscount(), 1e-9);
		new Delete(id[0]).delete();
	}

	@Test
	void everyOtherGroupSavesAVoucherItsListShowsAndMovesStockItsWay() throws Exception {
		// Each case gives a screen for a new voucher, the list that should show it, and the sign
		// of its stock move per unit: +1 in, −1 out, 0 none.
		Object[][] cases = { { (Supplier<VchEntry>) SaleR::new, new SalesRList(), 1 },
				{ (Supplier<VchEntry>) PurchaseR::new, new PurchaseRList(), -1 },
				{ (Supplier<VchEntry>) DrNote::new, new DrNoteList(), -1 },
				{ (Supplier<VchEntry>) Entr_Challan::new, new ChallanList(), -1 },
				{ (Supplier<VchEntry>) Entr_GRN::new, new GRNList(), 1 },
				{ (Supplier<VchEntry>) Entr_SaleOrder::new, new SalesOrderList(), 0 },
				{ (Supplier<VchEntry>) Entr_PO::new, new POList(), 0 },
				{ (Supplier<VchEntry>) Entr_Quotation::new, new QuotList(), 0 },
				{ (Supplier<VchEntry>) Entr_Proforma::new, new ProformaList(), 0 } };
		for (Object[] c : cases) {
			double before = stock("PEN");
			@SuppressWarnings("unchecked")
			VchEntry e = ((Supplier<VchEntry>) c[0]).get();
			enter(e, "PEN", "2", "100");
			long id = e.save();
			assertTrue(listed((VchList) c[1], id), e.getTitle());
			// Each voucher holds two PEN, so stock moves by 2 × the sign, measured from the stock
			// read just before the case.
			assertEquals(before + 2 * (int) c[2], stock("PEN"), e.getTitle());
		}

		// the stock journal: 4 PEN out, 1 INK in
		StockJournal j = new StockJournal();
		double pen = stock("PEN"), ink = stock("INK");
		enter(j, "PEN", "4", "100");
		// The first line goes out under the box's default; switching the box to IN makes the next
		// line a receipt.
		j.getIOBox().setSelectedItem("IN");
		enter(j, "INK", "1", "100");
		assertTrue(listed(new JournalList(), j.save()));
		assertEquals(pen - 4, stock("PEN"));
		assertEquals(ink + 1, stock("INK"));

		// the Stock Journal reports of the Inventory menu
		JournalDatewise d = new JournalDatewise();
		JournalItemSummary out = new ItemSummary_StockOut(), in = new ItemSummary_StockIn();
		SwingUtilities.invokeAndWait(() -> {
		}); // the screens load once built, on the event thread
		// The summaries' columns 2 and 3 hold the item and its quantity with unit: 4 PEN out and 1
		// INK in.
		assertEquals(1, d.getModel().getRowCount());
		assertEquals("PEN 4 NOS 1", out.getModel().getValueAt(0, 2) + " " + out.getModel().getValueAt(0, 3) + " "
				+ out.getModel().getRowCount());
		assertEquals("INK 1", in.getModel().getValueAt(0, 2) + " " + in.getModel().getRowCount());
	}
}
