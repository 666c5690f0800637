package px.dordatix.gst.ui.hsn;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.List;

import px.dordatix.gst.db.GstSums;
import px.dordatix.gst.db.GstSums.Sum;
import px.dordatix.gst.ui.GstReport;

/**
 * The invoice lines of one voucher group in the period per HSN code: invoices, quantity, taxable
 * value, CGST, SGST, cess, tax and value.
 */
public class HSN_InvoiceSummary extends GstReport {

	private final int vchGroup;

	protected HSN_InvoiceSummary(int vchGroup, String title) {
		super(title);
		this.vchGroup = vchGroup;
	}

	@Override
	public void load(long[] period) {
		List<Object[]> rows = new ArrayList<>();
		double taxable = 0, tax = 0;
		for (Sum s : GstSums.byHsn(period, vchGroup)) {
			double t = s.tax() + s.cess();
			rows.add(new Object[] { s.hsnCode(), s.vchCount(), s.qnty(), amt(s.taxable()), amt(s.tax() / 2),
					amt(s.tax() / 2), amt(s.cess()), amt(t), amt(s.taxable() + t) });
			taxable += s.taxable();
			tax += t;
		}
		show(List.of("HSN/SAC", "Invoices", "Quantity", "Taxable", "CGST", "SGST", "Cess", "Total Tax", "Value"), rows);
		setTotals("Taxable: " + Decimals.get2(taxable, true) + "    Tax: " + Decimals.get2(tax, true));
	}

}
