/*
 * Seeds an in-memory H2 database with two ledgers, a brand, two items, one purchase and three
 * sales, then checks the voucher lists, summaries and stock movements built from them. db() runs
 * once before the tests and fills the static ids that the assertions compare against. The
 * constants are millisecond timestamps and record ids, and the ids must match the rows inserted
 * through sql(). Vouchers go in through VchSave via save() and line(), so saving is covered as
 * well. The last two tests add vouchers dated after every range the other tests query, and delete
 * them again.
 */
package px.dordatix.db.db.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.pos.challan.CLN_Sum;
import px.dordatix.db.db.pos.purchase.PurchaseList;
import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.db.pos.sale.SalesPerson;
import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.db.pos.vchmaster.VchDelete;
import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.db.pos.vchmaster.VchSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

class VoucherDataTest {

	/**
	 * DAY is one day in milliseconds and FEB1 is JAN1 plus 31 days, so a range ending at FEB1 - 1
	 * covers the 31 days before it and leaves out sale3.
	 */
	static final long DAY = 86_400_000L, JAN1 = 1_704_067_200_000L, FEB1 = JAN1 + 31 * DAY;
	/**
	 * Ids shared with the rows inserted in db(): PARTY and SPERSON are the two ledgers, PEN and
	 * INK the two items, and BRAND the sundry row that PEN points to.
	 */
	static final long PARTY = 500, SPERSON = 501, PEN = 600, INK = 601, BRAND = 700;
	/**
	 * Master ids returned by VchSave for the fixture vouchers, filled once by db().
	 */
	static long sale1, sale2, sale3, purchase;
	/**
	 * Running counter per voucher group, so each group numbers from 1: the sales get "1", "2" and
	 * "3", and the purchase gets its own "1".
	 */
	static final java.util.Map<Integer, Integer> NUMBERS = new java.util.HashMap<>();

	@BeforeAll
	static void db() {
		// Each test class opens its own named in-memory database, so rows here do not mix with
		// those of the other classes.
		DbLoader.open("jdbc:h2:mem:vouchers");
		sql("INSERT INTO LEDGERS (ID, LEDGER_NAME) VALUES (500, 'ACME TRADERS'), (501, 'RAVI')");
		sql("INSERT INTO SUNDRY_MASTER VALUES (700, 'FSN_BRANDS', 'PARKER')");
		// PEN is counted in BOX with 10 NOS per box and has BRAND; INK has brand id 1 and a
		// conversion of 1.
		sql("INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, ITEM_NAME, BRAND_ID, UNIT, ALT_UNIT, UNIT_CONVERSION)"
				+ " VALUES (600, 'P1', 'PEN', 700, 'BOX', 'NOS', 10), (601, 'I1', 'INK', 1, 'NOS', 'NOS', 1)");
		// The purchase brings in 50 pens and 20 ink. The sales take out 10 + 3 + 1 pens and 5 ink,
		// and sale3 falls on FEB1, outside the January ranges.
		purchase = save(VchGroups.PURCHASE, JAN1, 0, line(PEN, 50, 8), line(INK, 20, 30));
		sale1 = save(VchGroups.SALE, JAN1 + 4 * DAY, PARTY, line(PEN, 10, 8), line(INK, 5, 30));
		sale2 = save(VchGroups.SALE, JAN1 + 9 * DAY, Ledgers.CASH, line(PEN, 3, 8));
		sale3 = save(VchGroups.SALE, FEB1, PARTY, line(PEN, 1, 8));
	}

	static void sql(String q) {
		DbLoader db = new DbLoader();
		db.setQuery(q);
		db.execute();
	}

	static InvVoucher line(long itemId, double qnty, double cost) {
		InvVoucher l = new InvVoucher();
		l.setItemId(itemId);
		l.setQntyShipped(qnty);
		l.setCostExclTax(cost);
		// Line totals depend only on the quantity: 10 pens give 100 excluding tax, 10 tax and 110
		// including tax. The cost is kept apart and drives the stock values.
		l.setTotalAmountExclTax(qnty * 10);
		l.setTotalTax(qnty);
		l.setTotalAmountInclTax(qnty * 11);
		return l;
	}

	static long save(int group, long date, long ledgerId, InvVoucher... lines) {
		InvVoucherMaster m = new InvVoucherMaster();
		m.setVchGroup(group);
		m.setVchDate(date);
		m.setLedgerId(ledgerId);
		m.setVchNo(String.valueOf(NUMBERS.merge(group, 1, Integer::sum)));
		// Vouchers for PARTY are marked as created by user 7 and all others by user 1, which the
		// byCreator(7) check relies on.
		m.setCreatedBy(ledgerId == PARTY ? 7 : 1);
		m.setSalesPersonId(SPERSON);
		// Returns the id of the new master, which the tests compare with getId.
		return new VchSave().save(m, new ArrayList<>(List.of(lines)));
	}

	static List<Long> ids(List<InvVoucherMaster> l) {
		return l.stream().map(InvVoucherMaster::getId).collect(Collectors.toList());
	}

	@Test
	void listsHoldTheGroupsVouchersOfThePeriodPartyOrText() {
		// Both ends of a byDate range are inclusive: sale1 is dated exactly on the start and sale2
		// exactly on the end.
		assertEquals(List.of(sale1, sale2), ids(new SalesList().byDate(JAN1 + 4 * DAY, JAN1 + 9 * DAY).get()));
		// Starting one day after sale1 leaves only sale2, since sale3 on FEB1 is one millisecond
		// past the end.
		assertEquals(List.of(sale2), ids(new SalesList().byDate(JAN1 + 5 * DAY, FEB1 - 1).get()));
		assertEquals(List.of(purchase), ids(new PurchaseList().byDate(JAN1, FEB1).get()));
		// An empty search text returns all three sales, numbered 1, 2 and 3, and no purchase.
		assertEquals(List.of("1", "2", "3"), new SalesList().search("").get().stream().map(InvVoucherMaster::getVchNo)
				.collect(Collectors.toList()));
		// Lower-case "acme" finds the party ACME TRADERS, so the search ignores case and matches
		// part of the name.
		assertEquals(List.of(sale1, sale3), ids(new SalesList().search("acme").get()));
		// Item count is the number of lines, and sale1 has a pen line and an ink line.
		assertEquals(2, new SalesList().search("acme").get().get(0).getItemCount());
		assertEquals(List.of(sale1), ids(new SalesList().byParty(PARTY, JAN1, FEB1 - 1).get()));
		// sale3 was also created by user 7 but falls after this period.
		assertEquals(List.of(sale1), ids(new SalesList().byCreator(7, new long[] { JAN1, FEB1 - 1 }).get()));
		assertTrue(new SalesList().byDate(FEB1 + DAY, FEB1 + 9 * DAY).get().isEmpty());

		ArrayList<InvVoucherMaster> parties = new SalesList().partySummary(JAN1, FEB1).get();
		// The range includes FEB1, so PARTY sums sale1 and sale3: 2 vouchers and 10 + 5 + 1 = 16
		// units. The ledger id comes back as the row id.
		assertEquals(List.of(PARTY, Ledgers.CASH), ids(parties));
		assertEquals("ACME TRADERS", parties.get(0).getLedgerName());
		assertEquals(2, parties.get(0).getVchCount());
		assertEquals(16, parties.get(0).getTotalQnty());

		// All three sales carry SPERSON and fall in the range, so this salesperson's row counts 3;
		// the SALE group leaves the purchase out.
		assertEquals(3, new SalesPerson().salesPersonSummary(VchGroups.SALE, new long[] { JAN1, FEB1 }).get(0)
				.getVchCount());
		// The salesperson's name is read from the ledger with that id.
		assertEquals("RAVI", new SalesPerson().salesPersonwiseDetail(SPERSON, new long[] { JAN1, FEB1 }).get(0)
				.getSalesPName());
	}

	@Test
	void monthlySumIsOneRowEvenForAnEmptyMonth() {
		// January sales are sale1 and sale2 with 10 + 5 + 3 = 18 units, so both the incl-tax total
		// and the net total are 18 × 11 = 198.
		InvVoucherMaster jan = new VchMasterLoader().byDatewiseSummary(JAN1, FEB1 - 1, VchGroups.SALE).get();
		assertEquals(2, jan.getVchCount());
		assertEquals(18 * 11, jan.getTotalAmountInclTax());
		assertEquals(18 * 11, jan.getNetAmount());
		// sale1 is PARTY's only January sale: (10 + 5) × 10 = 150 excluding tax.
		assertEquals(150, new VchMasterLoader().getbyDate(VchGroups.SALE, PARTY, JAN1, FEB1 - 1).getTotalAmountExclTax());
		// No challan falls in this range, yet an object still comes back with zero count and
		// totals.
		InvVoucherMaster empty = new CLN_Sum().getbyDate(PARTY, JAN1, FEB1);
		assertEquals(0, empty.getVchCount());
		assertEquals(0, empty.getTotalAmountInclTax());
	}

	@Test
	void itemSummaryIsOneRowPerItemWithItsUnits() {
		long[] jan = { JAN1, FEB1 - 1 };
		// The pen row below is expected to carry this category's new name as its group name.
		sql("UPDATE INVENTORY_CATEGORY SET CATEGORY_NAME = 'STATIONERY' WHERE ID = 2");
		ArrayList<InvVoucher> rows = new VchItem_SummaryList().getItemSummary(VchGroups.SALE, jan);
		// There is one row per item sold in January, with the pen second. sale3 is outside, so the
		// pen has 10 + 3 = 13 units and 130 excluding tax.
		assertEquals(2, rows.size());
		InvVoucher pen = rows.get(1);
		assertEquals(PEN, pen.getId());
		assertEquals(13, pen.getQntyShipped());
		assertEquals(130, pen.getTotalAmountExclTax());
		// Unit and conversion come from the item master, not from the lines.
		assertEquals(10, pen.getUnitConversion());
		assertEquals("BOX", pen.getUnit());
		assertEquals("STATIONERY", pen.getGroupName());
		// Only PEN points to BRAND; INK points to brand 1.
		assertEquals(List.of(PEN), new VchItem_SummaryList().getItemSummaryByBrand(BRAND, VchGroups.SALE, jan).stream()
				.map(InvVoucher::getId).collect(Collectors.toList()));
		// PEN's lines in January sales give their master ids in sale order.
		assertEquals(List.of(sale1, sale2), new VchItemList().getItems(PEN, VchGroups.SALE, JAN1, FEB1 - 1).stream()
				.map(InvVoucher::getMasterId).collect(Collectors.toList()));
	}

	@Test
	void stockMovesInForInwardGroupsAndOutForOutward() {
		// One row for each January movement of PEN: the purchase in, then sale1 and sale2 out.
		ArrayList<InvVoucher> io = new VchItemLoader().StockIoByItem(PEN, new long[] { JAN1, FEB1 - 1 }).getList();
		assertEquals(List.of(50.0, 0.0, 0.0), io.stream().map(InvVoucher::getQntyIn).collect(Collectors.toList()));
		assertEquals(List.of(0.0, 10.0, 3.0), io.stream().map(InvVoucher::getQntyOut).collect(Collectors.toList()));
		// Values use the line cost, not the line total: 50 × 8 = 400 in and 10 × 8 = 80 out, where
		// the totals would be 500 and 100.
		assertEquals(400, io.get(0).getValueIn());
		assertEquals(80, io.get(1).getValueOut());
		assertEquals(VchGroups.SALE, io.get(1).getVchGroup());
		assertEquals("ACME TRADERS", io.get(1).getLedgerName());

		// Brand rows over JAN1 to FEB1 include sale3, so PARKER has 50 in and 10 + 3 + 1 = 14 out;
		// the row id is the brand id.
		InvVoucher parker = new VchItemLoader().stockIoDatewiseByBrand(JAN1, FEB1).getList().get(1);
		assertEquals(BRAND, parker.getId());
		assertEquals(BRAND, parker.getBrandId());
		assertEquals("PARKER", parker.getBrandName());
		assertEquals(50, parker.getQntyIn());
		assertEquals(14, parker.getQntyOut());

		// stockIo maps a group to "I" for inward, "O" for outward, or an empty string for groups
		// that move no stock.
		for (int g : new int[] { VchGroups.PURCHASE, VchGroups.SALE_RETURN, VchGroups.GRN })
			assertEquals("I", VchSave.stockIo(g));
		for (int g : new int[] { VchGroups.SALE, VchGroups.PURCHASE_RETURN, VchGroups.DEBIT_NOTE, VchGroups.CHALLAN })
			assertEquals("O", VchSave.stockIo(g));
		for (int g : new int[] { VchGroups.QUOTATION, VchGroups.SALE_ORDER, VchGroups.PURCHASE_ORDER, VchGroups.PROFORMA })
			assertEquals("", VchSave.stockIo(g));
		// For a stock journal, the direction set on the line is the one that gets stored, as
		// byMaster shows.
		InvVoucher consumed = line(INK, 2, 30);
		consumed.setStockIo("O");
		long jrnl = save(VchGroups.STOCK_JOURNAL, FEB1 + 20 * DAY, Ledgers.CASH, consumed);
		assertEquals("O", new VchItemList().byMaster(jrnl).get(0).getStockIo());
		new VchDelete().delete(jrnl);
	}

	@Test
	void resaveReplacesTheLinesAndDeleteRemovesThem() {
		// A challan with two lines, dated after every queried range.
		long id = save(VchGroups.CHALLAN, FEB1 + 10 * DAY, PARTY, line(INK, 1, 30), line(PEN, 2, 8));
		InvVoucherMaster m = new VchMasterLoader().byId(id).get();
		// The total is zeroed, so the 4 checked below can only come from the new lines.
		m.setTotalQnty(0);
		// Saving an existing master replaces its lines: only the single ink line of 4 remains, and
		// the master total is worked out again from it.
		new VchSave().save(m, new ArrayList<>(List.of(line(INK, 4, 30))));
		assertEquals(List.of(4.0), new VchItemList().byMaster(id).stream().map(InvVoucher::getQntyShipped)
				.collect(Collectors.toList()));
		assertEquals(4, new VchMasterLoader().byId(id).get().getTotalQnty());

		// delete removes both the master and its lines, and reports 1 here.
		assertEquals(1, new VchDelete().delete(id));
		assertTrue(new VchMasterLoader().byId(id).isEmpty());
		assertTrue(new VchItemList().byMaster(id).isEmpty());
	}

}
