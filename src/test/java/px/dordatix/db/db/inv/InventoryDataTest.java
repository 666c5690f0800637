/*
 * Exercises the inventory loaders and savers against an in-memory database: items with price and
 * stock rows, voucher lines that move stock, closing-stock and low-stock lists, categories and
 * tax-inclusive price maths. Setup writes four items the way the Excel import does. The stock
 * tests each move a different item, BOX or MINUS, so their figures stay apart.
 */
package px.dordatix.db.db.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.accounts.v3.db.tax.TaxLoader;
import px.dordatix.db.db.inv.category.CategoryList;
import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.category.CategorySave;
import px.dordatix.db.db.inv.master.FSN_InventoryLoader;
import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.db.inv.master.InventoryBarcode;
import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.db.inv.master.InventorySave;
import px.dordatix.db.db.inv.price.InvPriceFactory;
import px.dordatix.db.db.inv.price.PriceSave;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.db.inv.stock.StockIO_Sum;
import px.dordatix.db.db.inv.stock.StockLoader;
import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;

class InventoryDataTest {

	/**
	 * One day in milliseconds; voucher dates below are offsets in days from 0.
	 */
	static final long DAY = 86_400_000L;
	/**
	 * Item ids of the four items written in setup.
	 */
	static long shirt, box, zero, minus;

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:invdata");
		shirt = item("SHIRT", "S-RED", 1, "NOS", 10, 118);
		box = item("BOX", "B1", 12, "PCS", 24, 118);
		zero = item("ZERO", "Z1", 1, "NOS", 0, 50);
		minus = item("MINUS", "M1", 1, "NOS", 2, 50);
	}

	/** An item written as the Excel import writes it; returns its id (its stock row id is id + 2). */
	static long item(String code, String barcode, double conv, String altUnit, double opening, double costWithTax) {
		// The three ids come one after another from AutoIncrement, which is why the stock row id
		// is the item id plus 2; line relies on this.
		long invId = AutoIncrement.get().getId(), priceId = AutoIncrement.get().getId(), stockId = AutoIncrement.get().getId();
		InvMaster m = new InvMaster();
		m.setId(invId);
		m.setItemCode(code);
		m.setItemName(code + " ITEM");
		m.setGroupId(2);
		m.setCategoryId(3);
		// Any conversion above 1 makes BOX the main unit.
		m.setUnit(conv > 1 ? "BOX" : "NOS");
		m.setAltUnit(altUnit);
		m.setUnitConversion(conv);
		new InventorySave().createNew(m, price(invId, priceId, barcode, conv, costWithTax), stock(invId, priceId, stockId, barcode, opening));
		return invId;
	}

	static InvPrice price(long invId, long priceId, String barcode, double conv, double costWithTax) {
		InvPrice p = new InvPrice();
		p.setId(priceId);
		p.setInvId(invId);
		p.setBatchNO(barcode);
		p.setBarcode(barcode);
		p.setMrp(250);
		p.setTaxClass(4);
		p.setTaxPercentage(18);
		// The factory derives the other price fields from the tax-inclusive cost and the 236
		// selling price: at 18%, 118 gives 100 without tax and 236 gives 200.
		InvPriceFactory pf = new InvPriceFactory(conv, true).setPrice(p);
		pf.calculateCost(new BigDecimal(costWithTax));
		pf.calculatePrice(new BigDecimal(236));
		return pf.getPrice();
	}

	static InvStock stock(long invId, long priceId, long stockId, String barcode, double opening) {
		InvStock s = new InvStock();
		s.setId(stockId);
		s.setInvId(invId);
		s.setPricingId(priceId);
		s.setBatchNO(barcode);
		s.setBarcode(barcode);
		s.setOpeningStock(opening);
		return s;
	}

	static void line(long itemId, String io, double qty, long date) {
		long id = AutoIncrement.get().getId();
		DbLoader db = new DbLoader();
		// Each line gets its own voucher master, sharing the same id, in group 1.
		db.setQuery("INSERT INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, VCH_DATE) VALUES (?, 1, ?)");
		db.bindParam(id);
		db.bindParam(date);
		db.execute();
		// Cost excluding tax is fixed at 8 a unit, so an inward value is the quantity times 8.
		db.setQuery("INSERT INTO INV_VOUCHER (ID, MASTER_ID, VCH_GROUP, VCH_DATE, STOCK_IO, ITEM_ID, STOCK_ID, "
				+ "QNTY_SHIPPED, COST_EXCL_TAX) VALUES (?, ?, 1, ?, ?, ?, ?, ?, 8)");
		// Bound in placeholder order; the stock id is itemId + 2, the row that item wrote.
		for (Object o : new Object[] { id, id, date, io, itemId, itemId + 2, qty })
			db.bindParam(o);
		db.execute();
	}

	static <T> List<T> of(List<T> l, java.util.function.Predicate<T> p) {
		return l.stream().filter(p).collect(Collectors.toList());
	}

	@Test
	void createdImportedAndPricedItemsComeBackFromTheLists() {
		// an imported row with an existing code adds a batch; the entry panel adds a price row only
		long p2 = AutoIncrement.get().getId();
		// addBatch writes a price row and a stock row: a second batch, S-BLUE, with 5 in stock.
		new PriceSave().addBatch(price(shirt, p2, "S-BLUE", 1, 118), stock(shirt, p2, AutoIncrement.get().getId(), "S-BLUE", 5));
		String code = String.valueOf(InventoryBarcode.get().getBarcode());
		InvPrice np = price(shirt, 0, code, 1, 59);
		// A price row with no stock row, under a freshly issued barcode.
		new PriceSave(np).insert();

		ViewInventory found = new FSN_InventoryLoader().getByBarcode(shirt, code);
		assertEquals(shirt, found.getItemId());
		// Found by the new barcode with an id of 0 and the 50 cost that 59 including 18% tax
		// gives.
		assertEquals(0, found.getId());
		assertEquals(50, found.getCostWithoutTax());
		// An unknown barcode gives a result with item id 0, not null.
		assertEquals(0, new FSN_InventoryLoader().getByBarcode(shirt, "NONE").getItemId());

		ViewInventory item = of(new InvMinList().all(), v -> v.getItemId() == shirt).get(0);
		// 10 + 5; the price-only row adds nothing.
		assertEquals(15, item.getCurrentStock());
		// Group id 2, category id 3 and tax class 4 set in setup show as these names.
		assertEquals("GENERAL", item.getGroupName());
		assertEquals("OTHERS", item.getCategoryName());
		assertEquals("GST 18%", item.getTaxName());
		// Search ignores case.
		assertEquals(1, new InvMinList().search("shirt").size());

		List<ViewInventory> batches = of(new InventoryList_B().getAll(), v -> v.getItemId() == shirt);
		// Batches come back in the order written.
		assertEquals(List.of("S-RED", "S-BLUE", code), batches.stream().map(ViewInventory::getBarcode).collect(Collectors.toList()));
		assertEquals(List.of(10.0, 5.0, 0.0), batches.stream().map(ViewInventory::getCurrentStock).collect(Collectors.toList()));
		assertEquals(250, batches.get(1).getMRP());
		assertEquals(100, batches.get(1).getCostWithoutTax());
		assertEquals(236, batches.get(1).getPriceWithTax());
		assertEquals(200, batches.get(1).getPriceWithoutTax());
	}

	@Test
	void closingStockIsOpeningPlusInwardLessOutwardLines() {
		// Day 100, well away from the line at day 1 in the zero-stock test.
		long d = 100 * DAY;
		line(box, "I", 12, d);
		line(box, "O", 30, d + DAY);
		// A line with a blank direction is neither inward nor outward and is left out.
		line(box, "", 100, d + DAY);
		line(box, "I", 12, d + 5 * DAY);

		InvStock s = of(new ClosingStockLoader().getClosingStock(), x -> x.getId() == box).get(0);
		assertEquals(24, s.getOpeningStock());
		// 24 opening + 12 + 12 - 30 = 18; the blank line's 100 is ignored.
		assertEquals(18, s.getClosingStock());
		// BOX was costed at 118 with tax for 12 PCS, so 100 / 12 a piece, times 18.
		assertEquals(18 * 100 / 12.0, s.getClosingValue(), 1e-3);
		assertEquals(18, new StockLoader().byId(box).get().getClosingStock());
		// The same figure by item id and by stock row id.
		assertEquals(18, new StockLoader().getByStockId(box + 2).getClosingStock());

		ViewInventory row = of(new ClosingStockLoader().summary(false, 0).getList(), v -> v.getId() == box + 2).get(0);
		assertEquals(18, row.getCurrentStock());
		assertEquals(100 / 12.0, row.getProductValue(), 1e-6);
		// 18 PCS at 12 to a BOX reads as 1 BOX and 6 PCS.
		assertEquals("1 BOX 6 PCS", StockFactory.getCurrentStock(row));

		// Only the inward line on day d falls in d to d + DAY: 12 at 8 each is 96.
		double[] in = new StockIO_Sum().getStockIOWithValue(box, "I", d, d + DAY);
		assertEquals(12, in[0]);
		assertEquals(96, in[1]);
		// The range ends at d, before the outward line on d + DAY.
		assertEquals(0, new StockIO_Sum().getStockIOWithValue(box, "O", 0, d)[0]);
		List<InvVoucher> out = new ItemStmtSummary().getOutwardSummary(new long[] { d, d + DAY });
		// Only the 30 outward; the blank line is not counted.
		assertEquals(30, of(out, v -> v.getItemId() == box).get(0).getQntyShipped());
	}

	@Test
	void zeroAndNegativeStockFilters() {
		// MINUS had 2, so 5 outward leaves -3.
		line(minus, "O", 5, DAY);
		List<Long> below0 = new Stock_ListLoader().getLowStock(0).stream().map(InvStock::getId).collect(Collectors.toList());
		List<Long> below1 = new Stock_ListLoader().getLowStock(1).stream().map(InvStock::getId).collect(Collectors.toList());
		// Threshold 0: only -3 lies below it; ZERO at 0 does not.
		assertTrue(below0.contains(minus) && !below0.contains(zero));
		// Threshold 1 takes ZERO as well.
		assertTrue(below1.contains(minus) && below1.contains(zero));

		List<Long> nonZero = new ClosingStockLoader().summary(false, 0).getList().stream().map(ViewInventory::getItemId).collect(Collectors.toList());
		List<Long> withZero = new ClosingStockLoader().summary(true, 0).getList().stream().map(ViewInventory::getItemId).collect(Collectors.toList());
		// false leaves out items at zero but keeps negative ones.
		assertTrue(nonZero.contains(minus) && !nonZero.contains(zero));
		assertTrue(withZero.contains(zero));
	}

	@Test
	void unknownCategoryNameGivesIdZeroAndTheImportCreatesIt() {
		// An unknown name gives a category with id 0 instead of an empty result.
		assertEquals(0, new CategoryLoader().getByName("SHOES").get().getId());
		assertEquals(2, new CategoryLoader().getByName("GENERAL").get().getId());
		InvCategory c = new InvCategory();
		c.setPid(1);
		c.setCategoryName("SHOES");
		long id = new CategorySave(c).insert();
		assertEquals(id, new CategoryLoader().getByName("SHOES").get().getId());
		// With parent id 1 the new entry is listed among groups, not categories.
		assertTrue(new CategoryList().loadGroup().getList().stream().anyMatch(g -> g.getId() == id));
		assertFalse(new CategoryList().loadCategory().getList().stream().anyMatch(g -> g.getId() == id));
	}

	@Test
	void taxInclusiveFiguresGiveExclusiveOnesPerUnitAndSubUnit() {
		InvPrice p = new InvPrice();
		p.setTaxPercentage(18);
		InvPriceFactory pf = new InvPriceFactory(12, true).setPrice(p);
		// Conversion 12 at 18%: 118 gives 100 a unit and 100 / 12 = 8.333333 a piece, to six
		// places.
		pf.calculateCost(new BigDecimal("118"));
		pf.calculatePrice(new BigDecimal("100"));
		assertEquals(100, p.getCostWithoutTax());
		assertEquals(8.333333, p.getCostWithoutTaxSu());
		// 118 / 12 = 9.833333.
		assertEquals(9.833333, p.getCostWithTaxSu());
		// 100 / 1.18 = 84.745..., kept to two places as 84.75.
		assertEquals(84.75, p.getPriceWithoutTax());
		// Worked from the rounded figure: 84.75 / 12 = 7.0625.
		assertEquals(7.0625, p.getPriceWithoutTaxSu());
	}

	@Test
	void taxClassByPercentage() {
		assertEquals(4, new TaxLoader().byPercentage(18).get().getId());
		// No class exists at 7%, so the result is empty.
		assertTrue(new TaxLoader().byPercentage(7).isEmpty());
	}

}
