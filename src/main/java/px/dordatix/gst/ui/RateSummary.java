package px.dordatix.gst.ui;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import px.dordatix.gst.db.GstSums;
import px.dordatix.gst.db.GstSums.Sum;

/**
 * Supplies of one voucher group and their returns in the period, per tax rate: the supplies to or
 * from registered parties, those of unregistered parties, then the returns (credit or debit
 * notes). Each row gives the invoices, taxable value, CGST, SGST, cess and tax.
 */
public abstract class RateSummary extends GstReport {

	private final int[] groups;
	private final String[] sections;

	/**
	 * groups: the supply group, then its return groups; sections: the titles of the registered,
	 * unregistered and return rows.
	 */
	protected RateSummary(String title, int[] groups, String... sections) {
		super(title);
		this.groups = groups;
		this.sections = sections;
	}

	@Override
	public void load(long[] period) {
		// Invoices, taxable, tax and cess per section and rate; the returns of both kinds of party share rows.
		Map<List<String>, double[]> sums = new LinkedHashMap<>();
		double taxable = 0, tax = 0;
		for (Sum s : GstSums.byRate(period, groups)) {
			boolean ret = s.vchGroup() != groups[0];
			double[] v = sums.computeIfAbsent(List.of(sections[ret ? 2 : s.registered() ? 0 : 1], rate(s.rate())),
					k -> new double[4]);
			v[0] += s.vchCount();
			v[1] += s.taxable();
			v[2] += s.tax();
			v[3] += s.cess();
			taxable += ret ? -s.taxable() : s.taxable();
			tax += ret ? -(s.tax() + s.cess()) : s.tax() + s.cess();
		}
		List<Object[]> rows = new ArrayList<>();
		sums.forEach((k, v) -> rows.add(new Object[] { k.get(0), k.get(1), (int) v[0], amt(v[1]), amt(v[2] / 2),
				amt(v[2] / 2), amt(v[3]), amt(v[2] + v[3]) }));
		show(List.of("Section", "Rate %", "Invoices", "Taxable", "CGST", "SGST", "Cess", "Total Tax"), rows);
		setTotals("Net of returns:    Taxable: " + Decimals.get2(taxable, true) + "    Tax: " + Decimals.get2(tax, true));
	}

}
