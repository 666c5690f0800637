package px.dordatix.db.db.inv.price;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.dordatix.db.models.inv.InvPrice;

/**
 * Fills the cost and sale price of a price row from one typed figure: the other side of the tax
 * (its taxPercentage, rounded to 2 places) and the per-sub-unit ("Su") figures, which are the unit
 * figures divided by the unit conversion (6 places).
 */
public class InvPriceFactory {

	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	private final BigDecimal conversion;
	private final boolean inclusiveOfTax;
	private InvPrice price;

	/** inclusiveOfTax: the figures given to calculateCost and calculatePrice include tax. */
	public InvPriceFactory(double unitConversion, boolean inclusiveOfTax) {
		this.conversion = BigDecimal.valueOf(unitConversion);
		this.inclusiveOfTax = inclusiveOfTax;
	}

	/** Takes the row to fill; its MRP per sub-unit is set from its MRP. */
	public InvPriceFactory setPrice(InvPrice p) {
		price = p;
		p.setMrpSu(perSubUnit(BigDecimal.valueOf(p.getMrp())));
		return this;
	}

	public void calculateCost(BigDecimal cost) {
		BigDecimal[] v = withAndWithoutTax(cost);
		price.setCostWithTax(v[0].doubleValue());
		price.setCostWithoutTax(v[1].doubleValue());
		price.setCostWithTaxSu(perSubUnit(v[0]));
		price.setCostWithoutTaxSu(perSubUnit(v[1]));
	}

	public void calculatePrice(BigDecimal salePrice) {
		BigDecimal[] v = withAndWithoutTax(salePrice);
		price.setPriceWithTax(v[0].doubleValue());
		price.setPriceWithoutTax(v[1].doubleValue());
		price.setPriceWithTaxSu(perSubUnit(v[0]));
		price.setPriceWithoutTaxSu(perSubUnit(v[1]));
	}

	public InvPrice getPrice() {
		return price;
	}

	private BigDecimal[] withAndWithoutTax(BigDecimal typed) {
		BigDecimal rate = HUNDRED.add(BigDecimal.valueOf(price.getTaxPercentage()));
		if (inclusiveOfTax)
			return new BigDecimal[] { typed, typed.multiply(HUNDRED).divide(rate, 2, RoundingMode.HALF_EVEN) };
		return new BigDecimal[] { typed.multiply(rate).divide(HUNDRED, 2, RoundingMode.HALF_EVEN), typed };
	}

	private double perSubUnit(BigDecimal unitFigure) {
		return unitFigure.divide(conversion, 6, RoundingMode.HALF_EVEN).doubleValue();
	}

}
