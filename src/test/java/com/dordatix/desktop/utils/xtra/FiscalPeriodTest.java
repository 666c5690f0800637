/*
 * Checks the fiscal-year calendar, the app-wide date period and the formatting and parsing of
 * amounts. FYMonths and Duration share static state: setting a fiscal year rebuilds its twelve
 * months and resets the app period, so the order of calls in the first test matters.
 */
package com.dordatix.desktop.utils.xtra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.DbLoader;

import uiAction.tfield.TFieldValue;

class FiscalPeriodTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:fiscalperiod");
	}

	static long ms(int y, int m, int d) {
		// Local midnight of the given day as epoch milliseconds, the form the fiscal dates take.
		return LocalDate.of(y, m, d).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@Test
	void fiscalYearMonthsAndAppPeriod() {
		// Set first so the assertion below can show that setFiscalYear overwrites it.
		Duration.setAppDuration(1, 2);
		FYMonths.setFiscalYear(2027);
		List<FYMonths.FYDates> months = new FYMonths().getMonths();
		assertEquals(12, months.size());
		// Fiscal year 2027 runs from April 2027 to March 2028.
		assertEquals("APR-2027", months.get(0).getMonthName());
		assertEquals("MAR-2028", months.get(11).getMonthName());
		assertEquals(ms(2027, 4, 1), months.get(0).getDatFrom());
		// Each month ends one millisecond before the next one starts.
		assertEquals(ms(2027, 5, 1) - 1, months.get(0).getDatTo());
		for (int i = 1; i < 12; i++)
			assertEquals(months.get(i - 1).getDatTo() + 1, months.get(i).getDatFrom());
		assertArrayEquals(new long[] { ms(2027, 4, 1), ms(2028, 4, 1) - 1 }, Duration.getAppDuration(),
				"a new fiscal year resets the app period");

		// The month name is accepted in lower case; February 2028 has 29 days, which ms handles
		// through LocalDate.
		assertArrayEquals(new long[] { ms(2028, 2, 1), ms(2028, 3, 1) - 1 }, new Duration().getMonthDuration("feb-2028"));
		assertArrayEquals(new long[] { months.get(3).getDatFrom(), months.get(3).getDatTo() },
				new Duration().getMonthDuration(months.get(3).getMonthName()));
		// The period is stored as given, even when it lies outside the fiscal year.
		Duration.setAppDuration(5, 9);
		assertArrayEquals(new long[] { 5, 9 }, Duration.getAppDuration());
		// Reapplying the current year restores the full-year app period for later tests.
		FYMonths.setFiscalYear(FYMonths.getFiscalYear());
	}

	@Test
	void amountsAsTextAndBack() {
		assertEquals("1250.50", Decimals.get2(1250.5));
		// The double nearest 2.675 lies just below it, yet the expected text rounds up to 2.68.
		assertEquals("2.68", Decimals.get2(2.675));
		// -2.999 rounds to -3.00 and keeps two places.
		assertEquals("-3.00", Decimals.get2(new BigDecimal("-2.999")));
		assertEquals("1,250.50", Decimals.get2(1250.5, true));
		// Blank, sign-only, point-only and partly numeric text all read as 0 instead of failing.
		for (String half : new String[] { "", " ", "-", ".", "-.", "12a" })
			assertEquals(0, TFieldValue.getDouble(new JTextField(half)), half);
		assertEquals(new BigDecimal("1250.50"), TFieldValue.getBigDecimal(new JTextField("1,250.50")));
		// compareTo ignores scale, so 100.00 matches 100: 118 including 18% tax gives 118 / 1.18 =
		// 100 taxable.
		assertEquals(0, new BigDecimal("100").compareTo(Calculator.getTaxableA(new BigDecimal("18"), new BigDecimal("118"))));
		// The reverse: 100 plus 18% gives 118.
		assertEquals(0, new BigDecimal("118").compareTo(Calculator.getTaxedA(new BigDecimal("18"), new BigDecimal("100"))));
	}

}
