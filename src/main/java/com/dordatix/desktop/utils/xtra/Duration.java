package com.dordatix.desktop.utils.xtra;

import java.time.YearMonth;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;

/**
 * The report period of the whole application, {from, to} in milliseconds. Report screens start
 * their pickers from it; the monthly summaries set it before they open a datewise list.
 */
public class Duration {

	private static long[] appDuration;

	public static synchronized void setAppDuration(long from, long to) {
		appDuration = new long[] { from, to };
	}

	/** The period set last, or the whole fiscal year in use when none was set since it changed. */
	public static synchronized long[] getAppDuration() {
		return appDuration == null ? FYMonths.fiscalYearPeriod(FYMonths.getFiscalYear()) : appDuration.clone();
	}

	static synchronized void resetToFiscalYear() {
		appDuration = null;
	}

	public Duration() {
	}

	/**
	 * {first ms, last ms} of a month named like "APR-2026" (FYDates.getMonthName), or of the whole
	 * fiscal year for "TOTAL", the label of the monthly reports' totals row.
	 */
	public long[] getMonthDuration(String monthName) {
		if (monthName.equals("TOTAL"))
			return FYMonths.fiscalYearPeriod(FYMonths.getFiscalYear());
		YearMonth m = YearMonth.parse(monthName.trim(), new DateTimeFormatterBuilder().parseCaseInsensitive()
				.appendPattern("MMM-yyyy").toFormatter(Locale.ENGLISH));
		return new long[] { FYMonths.start(m), FYMonths.start(m.plusMonths(1)) - 1 };
	}

}
