package px.dordatix.ui.pos.entr.utils;

import com.dordatix.desktop.utils.xtra.Calculator;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;

/**
 * Builds and calculates one voucher line. The quantity is typed in the chosen unit and kept in
 * stock sub-units (times the conversion when the base unit is chosen). The amount is quantity times
 * price, in the mode the price was entered (with or without tax); the item discount (% or amount,
 * the other derived), then the cash discount % come off it, and tax and cess are worked on the
 * taxable amount that remains.
 */
public class POS_InvVoucher {

	private static final BigDecimal HUNDRED = new BigDecimal(100);

	private POS_Components pos;
	private ViewInventory inv = new ViewInventory();
	private String qnty = "";
	private String unit = "";
	private BigDecimal mrp = BigDecimal.ZERO, price = BigDecimal.ZERO;
	private boolean priceInclTax;
	private boolean discInPercent = true;
	private BigDecimal discP = BigDecimal.ZERO, discA = BigDecimal.ZERO, cashDiscP = BigDecimal.ZERO;
	private BigDecimal gstRate = BigDecimal.ZERO, cessRate = BigDecimal.ZERO;
	private final InvVoucher v = new InvVoucher();

	public POS_InvVoucher setPOS(POS_Components pos) {
		this.pos = pos;
		return this;
	}

	/** The stock row the line is for: getId() is the stock id. */
	public POS_InvVoucher setInv(ViewInventory inv) {
		this.inv = inv;
		return this;
	}

	/**
	 * @param qnty the quantity as typed
	 * @param qnty2 a second quantity, "" from every caller and not used
	 * @param unit the unit the quantity is in: the item's unit or its alt (sub) unit
	 */
	public POS_InvVoucher setQnty(String qnty, String qnty2, String unit) {
		this.qnty = qnty.trim();
		this.unit = unit;
		return this;
	}

	public POS_InvVoucher setPrice(BigDecimal mrp, BigDecimal price, boolean priceInclTax) {
		this.mrp = mrp;
		this.price = price;
		this.priceInclTax = priceInclTax;
		return this;
	}

	/**
	 * @param discInPercent true when the discount % is entered and the amount derived
	 * @param flag2 true from every caller and not used
	 */
	public POS_InvVoucher setDiscPolicy(boolean discInPercent, boolean flag2) {
		this.discInPercent = discInPercent;
		return this;
	}

	/** @param other ZERO from every caller and not used */
	public POS_InvVoucher setDiscounts(BigDecimal discP, BigDecimal discA, BigDecimal cashDiscP, BigDecimal other) {
		this.discP = discP;
		this.discA = discA;
		this.cashDiscP = cashDiscP;
		return this;
	}

	public POS_InvVoucher setTaxes(BigDecimal gstRate, BigDecimal cessRate) {
		this.gstRate = gstRate;
		this.cessRate = cessRate;
		return this;
	}

	public void calculate() {
		BigDecimal q = parse(qnty);
		boolean baseUnit = unit.equals(inv.getUnit()) && !unit.equals(inv.getAltUnit());
		BigDecimal shipped = baseUnit ? q.multiply(BigDecimal.valueOf(inv.getUnitConversion())) : q;
		BigDecimal rate = gstRate.add(cessRate);

		BigDecimal gross = scale2(q.multiply(price));
		if (discInPercent) {
			discA = scale2(gross.multiply(discP).divide(HUNDRED));
		} else {
			discP = gross.signum() == 0 ? BigDecimal.ZERO : discA.multiply(HUNDRED).divide(gross, 2, RoundingMode.HALF_EVEN);
		}
		BigDecimal billed = gross.subtract(discA);
		BigDecimal net = billed.subtract(scale2(billed.multiply(cashDiscP).divide(HUNDRED)));

		BigDecimal taxable, tax, cess;
		if (priceInclTax) {
			taxable = scale2(Calculator.getTaxableA(rate, net));
			BigDecimal taxes = net.subtract(taxable);
			cess = rate.signum() == 0 ? BigDecimal.ZERO : scale2(taxes.multiply(cessRate).divide(rate, 6, RoundingMode.HALF_EVEN));
			tax = taxes.subtract(cess);
		} else {
			taxable = net;
			tax = scale2(net.multiply(gstRate).divide(HUNDRED));
			cess = scale2(net.multiply(cessRate).divide(HUNDRED));
		}
		BigDecimal total = taxable.add(tax).add(cess);
		BigDecimal priceExcl = priceInclTax ? scale2(Calculator.getTaxableA(rate, price)) : price;
		BigDecimal priceIncl = priceInclTax ? price : scale2(Calculator.getTaxedA(rate, price));

		v.setItemId(inv.getItemId());
		v.setStockId(inv.getId());
		v.setPricingId(inv.getPricingId());
		v.setGodownId(inv.getGodownId());
		v.setBatchNo(inv.getBatchNo());
		v.setItemCode(inv.getItemCode());
		v.setItemName(inv.getItemName());
		v.setHsnCode(inv.getHsnCode());
		v.setAltUnit(inv.getAltUnit());
		v.setUnitConversion(inv.getUnitConversion());
		v.setUnitDecimalScale(inv.getUnitDecimalScale());
		v.setUnit(unit);
		v.setQntyStrBilled(qnty);
		v.setQntyShipped(shipped.doubleValue());
		v.setMrp(mrp.doubleValue());
		v.setPrice(priceExcl.doubleValue());
		v.setPriceExclTax(priceExcl.doubleValue());
		v.setPriceInclTax(priceIncl.doubleValue());
		v.setTreadDiscPercent(discP.doubleValue());
		v.setTreadDiscAmount(discA.doubleValue());
		v.setBilledAmount(billed.doubleValue());
		v.setTaxPercentage(gstRate.doubleValue());
		v.setCessPercentage(cessRate.doubleValue());
		v.setTotalTax(tax.doubleValue());
		v.setTotalCess(cess.doubleValue());
		v.setTotalAmountExclTax(taxable.doubleValue());
		v.setTotalAmountInclTax(total.doubleValue());
		v.setItemTotalExclTax(taxable.doubleValue());
		v.setItemTotalInclTax(total.doubleValue());
		setCost(shipped, taxable, total);
	}

	/**
	 * The cost of a stock sub-unit: the line's own value on vouchers entered at cost, the item's
	 * cost on those entered at the sale price.
	 */
	private void setCost(BigDecimal shipped, BigDecimal taxable, BigDecimal total) {
		if (pos != null && !pos.isLoadSalePrice()) {
			if (shipped.signum() != 0) {
				v.setCostExclTax(taxable.divide(shipped, 6, RoundingMode.HALF_EVEN).doubleValue());
				v.setCostInclTax(total.divide(shipped, 6, RoundingMode.HALF_EVEN).doubleValue());
			}
		} else {
			double conv = inv.getUnitConversion() == 0 ? 1 : inv.getUnitConversion();
			v.setCostExclTax(inv.getCostWithoutTaxSU());
			v.setCostInclTax(inv.getCostWithTax() / conv);
		}
	}

	public InvVoucher getInvVoucher() {
		return v;
	}

	private static BigDecimal scale2(BigDecimal b) {
		return b.setScale(2, RoundingMode.HALF_EVEN);
	}

	static BigDecimal parse(String s) {
		try {
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}
}
