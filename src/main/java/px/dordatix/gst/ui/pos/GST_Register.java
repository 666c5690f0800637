package px.dordatix.gst.ui.pos;

import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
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
		List<Double> rates = sums.stream().map(Sum::rate).distinct().sorted().toList();
		List<String> cols = new ArrayList<>(List.of("Vch No", "Date", "Party"));
		for (double r : rates) {
			cols.add("Taxable " + rate(r) + "%");
			cols.add("Tax " + rate(r) + "%");
		}
		cols.addAll(List.of("Taxable", "CGST", "SGST", "Cess", "Total Tax", "Invoice Value"));
		Map<Long, double[]> byInvoice = new LinkedHashMap<>();
		Map<Long, Sum> invoice = new LinkedHashMap<>();
		for (Sum s : sums) {
			double[] v = byInvoice.computeIfAbsent(s.masterId(), k -> new double[rates.size() * 2 + 1]);
			int i = rates.indexOf(s.rate()) * 2;
			v[i] += s.taxable();
			v[i + 1] += s.tax();
			v[v.length - 1] += s.cess();
			invoice.putIfAbsent(s.masterId(), s);
		}
		List<Object[]> rows = new ArrayList<>();
		double taxable = 0, tax = 0, value = 0;
		for (Map.Entry<Long, double[]> e : byInvoice.entrySet()) {
			Sum s = invoice.get(e.getKey());
			double[] v = e.getValue();
			double t = 0, x = 0;
			Object[] row = new Object[cols.size()];
			row[0] = s.vchNo();
			row[1] = new DateTimes().getStrDate(s.vchDate());
			row[2] = s.party();
			for (int i = 0; i < rates.size() * 2; i += 2) {
				row[3 + i] = amt(v[i]);
				row[4 + i] = amt(v[i + 1]);
				t += v[i];
				x += v[i + 1];
			}
			int c = 3 + rates.size() * 2;
			double cess = v[v.length - 1];
			Object[] tail = { amt(t), amt(x / 2), amt(x / 2), amt(cess), amt(x + cess), amt(s.netAmount()) };
			System.arraycopy(tail, 0, row, c, tail.length);
			rows.add(row);
			taxable += t;
			tax += x + cess;
			value += s.netAmount();
		}
		show(cols, rows);
		setTotals("Invoices: " + rows.size() + "    Taxable: " + Decimals.get2(taxable, true) + "    Tax: "
				+ Decimals.get2(tax, true) + "    Value: " + Decimals.get2(value, true));
	}

}
