package px.dordatix.gst.ui;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.List;

import px.dordatix.gst.db.GstSums;
import px.dordatix.gst.db.GstSums.Sum;

/**
 * Supplies of one voucher group and their returns in the period, per tax rate: the supplies to or
 * from registered parties, those of unregistered parties, then the returns (credit or debit
 * notes). Each row gives the invoices, taxable value, CGST, SGST, cess and tax.
 */
public abstract class RateSummary extends GstReport {

	private final int supplyGroup, returnGroup;
	private final String[] sections;

	/** sections: the titles of the registered, unregistered and return rows. */
	protected RateSummary(String title, int supplyGroup, int returnGroup, String... sections) {
		super(title);
		this.supplyGroup = supplyGroup;
		this.returnGroup = returnGroup;
		this.sections = sections;
	}

	@Override
	public void load(long[] period) {
		List<Object[]> rows = new ArrayList<>();
		double taxable = 0, tax = 0;
		for (Sum s : GstSums.byRate(period, supplyGroup, returnGroup)) {
			boolean ret = s.vchGroup() == returnGroup;
			rows.add(new Object[] { sections[ret ? 2 : s.registered() ? 0 : 1], rate(s.rate()), s.vchCount(),
					amt(s.taxable()), amt(s.tax() / 2), amt(s.tax() / 2), amt(s.cess()), amt(s.tax() + s.cess()) });
			taxable += ret ? -s.taxable() : s.taxable();
			tax += ret ? -(s.tax() + s.cess()) : s.tax() + s.cess();
		}
		show(List.of("Section", "Rate %", "Invoices", "Taxable", "CGST", "SGST", "Cess", "Total Tax"), rows);
		setTotals("Net of returns:    Taxable: " + Decimals.get2(taxable, true) + "    Tax: " + Decimals.get2(tax, true));
	}

}
