package com.dordatix.desktop.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as text with two decimals and '.' as the separator, e.g. "1250.50".
 */
public class Decimals {

	public static String get2(double v) {
		return get2(BigDecimal.valueOf(v));
	}

	public static String get2(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** With grouping true, thousands are grouped for display, e.g. "1,250.50". */
	public static String get2(double v, boolean grouping) {
		if (!grouping)
			return get2(v);
		DecimalFormat f = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(BigDecimal.valueOf(v));
	}

}
