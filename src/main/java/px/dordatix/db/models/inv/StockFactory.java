package px.dordatix.db.models.inv;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * The text of a stock quantity kept in the sub-unit: whole units and the rest in the alt unit
 * ("2 BOX 6 PCS" for 30 with 12 PCS to a BOX), or the quantity and unit when the item has one unit.
 */
public class StockFactory {

	public static String getStrStock(double qty, double unitConversion, int decimalScale, String unit, String altUnit) {
		if (unitConversion <= 1 || unit.equals(altUnit))
			return format(qty, decimalScale) + " " + unit;
		double units = (long) (Math.abs(qty) / unitConversion);
		double rest = Math.abs(qty) - units * unitConversion;
		String text = (qty < 0 ? "-" : "") + format(units, 0) + " " + unit;
		return rest == 0 ? text : text + " " + format(rest, decimalScale) + " " + altUnit;
	}

	public static String getCurrentStock(ViewInventory v) {
		return getStrStock(v.getCurrentStock(), v.getUnitConversion(), v.getUnitDecimalScale(), v.getUnit(),
				v.getAltUnit());
	}

	public static String getShippedQnty(InvVoucher v) {
		return getStrStock(v.getQntyShipped(), v.getUnitConversion(), v.getUnitDecimalScale(), v.getUnit(),
				v.getAltUnit());
	}

	private static String format(double qty, int scale) {
		return BigDecimal.valueOf(qty).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

}
