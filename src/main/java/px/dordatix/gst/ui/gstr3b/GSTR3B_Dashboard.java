package px.dordatix.gst.ui.gstr3b;

import java.util.List;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.gst.db.GstSums;
import px.dordatix.gst.db.GstSums.Sum;
import px.dordatix.gst.ui.GstReport;

/**
 * GSTR-3B: the tax on outward supplies (sales less sale returns), the input tax credit
 * (purchases less purchase returns and debit notes) and the net tax payable, the one less the
 * other (negative: credit left over).
 */
public class GSTR3B_Dashboard extends GstReport {

	public GSTR3B_Dashboard() {
		super("GSTR-3B");
	}

	@Override
	public void load(long[] period) {
		double[] out = new double[3], itc = new double[3];
		for (Sum s : GstSums.byRate(period, VchGroups.SALE, VchGroups.SALE_RETURN, VchGroups.PURCHASE,
				VchGroups.PURCHASE_RETURN, VchGroups.DEBIT_NOTE)) {
			int g = s.vchGroup();
			double[] v = g == VchGroups.SALE || g == VchGroups.SALE_RETURN ? out : itc;
			int sign = g == VchGroups.SALE || g == VchGroups.PURCHASE ? 1 : -1;
			v[0] += sign * s.taxable();
			v[1] += sign * s.tax();
			v[2] += sign * s.cess();
		}
		show(List.of("Description", "Taxable", "CGST", "SGST", "Cess", "Total Tax"),
				List.of(row("Outward supplies (sales less returns)", amt(out[0]), out[1], out[2]),
						row("Input tax credit (purchases less returns)", amt(itc[0]), itc[1], itc[2]),
						row("Net tax payable", "", out[1] - itc[1], out[2] - itc[2])));
	}

	private static Object[] row(String name, Object taxable, double tax, double cess) {
		return new Object[] { name, taxable, amt(tax / 2), amt(tax / 2), amt(cess), amt(tax + cess) };
	}

}
