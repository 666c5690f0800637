/*
 * Builds a register of one voucher group's invoices from the per-invoice, per-rate sums. It makes
 * two columns for each tax rate found in the period, then six total columns. The sum rows of one
 * invoice merge into one table row keyed by master id, in query order.
 */
package px.dordatix.gst.ui.pos;

import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import px.dordatix.gst.db.GstSums;
import px.dordatix.gst.db.GstSums.Sum;
import px.dordatix.gst.ui.GstReport;

/**
 * The invoices of one voucher group in the period: number, date, party, the taxable value and
 * tax at each rate that occurs, the taxable value, CGST, SGST, cess and tax in all, and the
 * invoice value.
 */
public class GST_Register extends GstReport {

	private final int vchGroup;

	protected GST_Register(int vchGroup, String title) {
		super(title);
		this.vchGroup = vchGroup;
	}

	@Override
	public void load(long[] period) {
		ArrayList<Sum> sums = GstSums.byInvoiceAndRate(period, vchGroup);
		// The sorted distinct rates fix the column order: rates 5 and 12 put Taxable/Tax 5% at
		// columns 3-4 and 12% at 5-6.
		List<Double> rates = sums.stream().map(Sum::rate).distinct().sorted().toList();
		List<String> cols = new ArrayList<>(List.of("Vch No", "Date", "Party"));
		for (double r : rates) {
			cols.add("Taxable " + rate(r) + "%");
			cols.add("Tax " + rate(r) + "%");
		}
		cols.addAll(List.of("Taxable", "CGST", "SGST", "Cess", "Total Tax", "Invoice Value"));
		// tail is the index of the Taxable total column; with two rates, n is 13 and tail is 7.
		int n = cols.size(), tail = n - 6;
		double[] total = new double[3];
		Map<Long, Object[]> rows = new LinkedHashMap<>();
		for (Sum s : sums) {
			Object[] row = rows.computeIfAbsent(s.masterId(), k -> {
				Object[] r = new Object[n];
				// Zeros in every amount cell let the add below cast to BigDecimal; the last cell
				// then takes the invoice value.
				Arrays.fill(r, 3, n, amt(0));
				r[0] = s.vchNo();
				r[1] = new DateTimes().getStrDate(s.vchDate());
				r[2] = s.party();
				r[n - 1] = amt(s.netAmount());
				// The invoice value counts once, when the invoice's row is first made, not once
				// per rate.
				total[2] += s.netAmount();
				return r;
			});
			int c = 3 + rates.indexOf(s.rate()) * 2;
			row[c] = amt(s.taxable());
			row[c + 1] = amt(s.tax());
			double[] add = { s.taxable(), s.tax() / 2, s.tax() / 2, s.cess(), s.tax() + s.cess() };
			for (int i = 0; i < add.length; i++)
				row[tail + i] = ((BigDecimal) row[tail + i]).add(amt(add[i]));
			total[0] += s.taxable();
			total[1] += s.tax() + s.cess();
		}
		show(cols, new ArrayList<>(rows.values()));
		setTotals("Invoices: " + rows.size() + "    Taxable: " + Decimals.get2(total[0], true) + "    Tax: "
				+ Decimals.get2(total[1], true) + "    Value: " + Decimals.get2(total[2], true));
	}

}
