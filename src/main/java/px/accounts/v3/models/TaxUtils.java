package px.accounts.v3.models;

import java.math.BigDecimal;

/**
 * GST whose rate follows the price, as on garments and footwear: a piece sold for up to 2,500
 * bears 5%, a dearer one the item's own rate.
 */
public class TaxUtils {

	private static final double SLAB_LIMIT = 2500;
	private static final double LOW_RATE = 5;

	/** The GST % for a piece at that unit price, given the item's stored rate. */
	public static BigDecimal getGstRate(double unitPrice, double storedPct) {
		return BigDecimal.valueOf(unitPrice <= SLAB_LIMIT ? LOW_RATE : storedPct);
	}

}
