package com.dordatix.desktop.utils.xtra;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The months of the fiscal year in use, April to March. The fiscal year is named by the year it
 * starts in; it defaults to the one of today.
 */
public class FYMonths {

	static final DateTimeFormatter MONTH_NAME = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);

	private static int fiscalYear = fiscalYearOf(System.currentTimeMillis());

	/** Changes the fiscal year in use; the application period becomes the whole new year. */
	public static synchronized void setFiscalYear(int startYear) {
		fiscalYear = startYear;
		Duration.resetToFiscalYear();
	}

	public static synchronized int getFiscalYear() {
		return fiscalYear;
	}

	/** The year in which the fiscal year holding the moment starts. */
	public static int fiscalYearOf(long millis) {
		LocalDate d = LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
		return d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1;
	}

	/** {first ms of 1 April, last ms of 31 March} of the fiscal year starting in the given year. */
	public static long[] fiscalYearPeriod(int startYear) {
		YearMonth first = YearMonth.of(startYear, 4);
		return new long[] { start(first), start(first.plusMonths(12)) - 1 };
	}

	/** The first millisecond of the month, in the local time zone. */
	static long start(YearMonth m) {
		return m.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	public FYMonths() {
	}

	/** The 12 months of the fiscal year in use, April first. */
	public List<FYDates> getMonths() {
		List<FYDates> months = new ArrayList<>();
		YearMonth m = YearMonth.of(getFiscalYear(), 4);
		for (int i = 0; i < 12; i++, m = m.plusMonths(1))
			months.add(new FYDates(m));
		return months;
	}

	/** One month: its first and last millisecond and its label, e.g. "APR-2026". */
	public static class FYDates {

		private final long datFrom;
		private final long datTo;
		private final String monthName;

		FYDates(YearMonth m) {
			datFrom = start(m);
			datTo = start(m.plusMonths(1)) - 1;
			monthName = m.format(MONTH_NAME).toUpperCase(Locale.ENGLISH);
		}

		public long getDatFrom() {
			return datFrom;
		}

		public long getDatTo() {
			return datTo;
		}

		public String getMonthName() {
			return monthName;
		}

	}

}
