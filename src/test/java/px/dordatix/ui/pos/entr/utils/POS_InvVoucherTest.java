/*
 * Checks how one voucher line is worked out from quantity, unit, price, tax mode, discounts, GST
 * and cess. Each case builds a line for a BOX of 12 PCS through the builder chain, runs
 * calculate() and reads the figures off the resulting voucher. The voucher group decides where the
 * line's cost comes from, as the sale and purchase cases show.
 */
package px.dordatix.ui.pos.entr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dordatix.desktop.db2.query.DbLoader;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

class POS_InvVoucherTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:posinvvoucher");
	}

	static ViewInventory box() {
		ViewInventory inv = new ViewInventory();
		inv.setId(77);
		inv.setItemId(7);
		inv.setUnit("BOX");
		inv.setAltUnit("PCS");
		// One BOX holds 12 PCS. The cost is 600 a box including tax and 40 a piece before tax.
		inv.setUnitConversion(12);
		inv.setCostWithTax(600);
		inv.setCostWithoutTaxSU(40);
		return inv;
	}

	static InvVoucher line(POS_Components pos, String qnty, String unit, String price, boolean incl, boolean inP,
			String discP, String discA, String cash, String gst, String cess) {
		POS_InvVoucher c = new POS_InvVoucher().setPOS(pos).setInv(box()).setQnty(qnty, "", unit)
				.setPrice(BigDecimal.ZERO, new BigDecimal(price), incl).setDiscPolicy(inP, true)
				.setDiscounts(new BigDecimal(discP), new BigDecimal(discA), new BigDecimal(cash), BigDecimal.ZERO)
				.setTaxes(new BigDecimal(gst), new BigDecimal(cess));
		// The figures are worked out by calculate(), after every setter in the chain has run.
		c.calculate();
		return c.getInvVoucher();
	}

	static POS_Components pos(int group) {
		InvVoucherMaster m = new InvVoucherMaster();
		m.setVchGroup(group);
		// The master carries only its group, which the line uses to tell sale from purchase.
		return new POS_Components(m, null);
	}

	@Test
	void lineFiguresFollowUnitTaxModeAndDiscounts() {
		// base unit, price incl. 18% tax, 10% off: 2 x 1180 = 2360 - 236 = 2124 = 1800 + 324
		InvVoucher v = line(pos(VchGroups.SALE), "2", "BOX", "1180", true, true, "10", "0", "0", "18", "0");
		// 2 BOX × 12 = 24 PCS shipped.
		assertEquals(24, v.getQntyShipped());
		// The stock id is the inventory row's id, 77, not the item id, 7.
		assertEquals(77, v.getStockId());
		assertEquals(236, v.getTreadDiscAmount());
		assertEquals(2124, v.getBilledAmount());
		assertEquals(1800, v.getTotalAmountExclTax());
		assertEquals(324, v.getTotalTax());
		assertEquals(2124, v.getTotalAmountInclTax());
		assertEquals(1000, v.getPriceExclTax());
		assertEquals(1180, v.getPriceInclTax());
		// sale side: the item's cost per sub-unit
		assertEquals(40, v.getCostExclTax());
		// 600 a box / 12 = 50 a piece including tax.
		assertEquals(50, v.getCostInclTax());

		// sub-unit, price excl. tax, discount amount 50 -> 10 %, cash discount 10 %, 12 % + 1 % cess
		v = line(pos(VchGroups.PURCHASE), "5", "PCS", "100", false, false, "0", "50", "10", "12", "1");
		assertEquals(5, v.getQntyShipped());
		// 50 off 5 × 100 = 500 is 10 %.
		assertEquals(10, v.getTreadDiscPercent());
		assertEquals(450, v.getBilledAmount());
		assertEquals(405, v.getTotalAmountExclTax());
		// 450 less 10 % cash discount = 405. Then 12 % of 405 = 48.6 and 1 % cess = 4.05, for a
		// total of 457.65. The cost per piece is 405 / 5 = 81.
		assertEquals(48.6, v.getTotalTax());
		assertEquals(4.05, v.getTotalCess());
		assertEquals(457.65, v.getTotalAmountInclTax());
		// 100 plus 12 % tax plus 1 % cess = 113.
		assertEquals(113, v.getPriceInclTax());
		// purchase side: the line's own value per sub-unit
		assertEquals(81, v.getCostExclTax());

		// inclusive price with cess: the tax taken out is split by the rates; a bad quantity is 0
		v = line(pos(VchGroups.SALE), "1", "PCS", "130", true, true, "0", "0", "0", "18", "12");
		// 130 / 1.30 = 100 before tax, and the 30 taken out splits into 18 tax and 12 cess.
		assertEquals(100, v.getTotalAmountExclTax());
		assertEquals(18, v.getTotalTax());
		assertEquals(12, v.getTotalCess());
		// The unparsable quantity "x" gives a line worth 0 instead of an exception.
		assertEquals(0, line(pos(VchGroups.SALE), "x", "PCS", "130", true, true, "0", "0", "0", "18", "0").getTotalAmountInclTax());
	}
}
