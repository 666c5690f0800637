package com.dordatix.desktop.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * GST conversions between amounts with and without tax, to 10 decimals; callers round.
 */
public class Calculator {

	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	/** The amount without tax in an amount with tax: amount × 100 / (100 + tax%). */
	public static BigDecimal getTaxableA(BigDecimal taxPercent, BigDecimal amountInclTax) {
		return amountInclTax.multiply(HUNDRED).divide(HUNDRED.add(taxPercent), 10, RoundingMode.HALF_EVEN);
	}

	/** The amount with tax: amount × (100 + tax%) / 100. */
	public static BigDecimal getTaxedA(BigDecimal taxPercent, BigDecimal amountExclTax) {
		return amountExclTax.multiply(HUNDRED.add(taxPercent)).divide(HUNDRED, 10, RoundingMode.HALF_EVEN);
	}

}
