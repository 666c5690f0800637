/*
 * Loads the period's per-item sale summary off the event thread once when built and again whenever
 * the period changes. It then fills one row per item with its cost and profit and sums the totals
 * line.
 */
package px.xrpts.inv.pnl;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.db.inv.stock.StkIOSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.inv.InvReport;

/**
 * Itemwise statement of profit and loss over the period: per item sold, the sale value (without
 * tax) against its cost (quantity × cost without tax).
 */
public class PNLStmt_Items extends InvReport {

	public PNLStmt_Items() {
		super("ITEMWISE STATEMENT OF P&L", "-ITEM ID", "SL", "ITEM CODE", "ITEM NAME", "QTY SOLD", "SALE VALUE",
				"COST VALUE", "PROFIT/LOSS", "P/L %");
		addPeriodPickers();
		addPrint(() -> printRpt(getTitle(), "", "inv_pnl_items"));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			onPeriodChange();
		});
	}

	@Override
	protected void onPeriodChange() {
		long[] p = getPeriod();
		load(() -> new StkIOSummaryList().getItemSummarySale(VchGroups.SALE, p[0], p[1]), list -> {
			double sale = 0, cost = 0;
			for (InvVoucher v : list) {
				sale += v.getItemTotalExclTax();
				cost += v.getQntyShipped() * v.getCostExclTax();
			}
			fill(list, (v, sl) -> {
				// Cost is quantity times cost without tax. For example, 4 sold at a cost of 25
				// with a sale value of 120 give cost 100, profit 20 and 20.00 %.
				double c = v.getQntyShipped() * v.getCostExclTax(), pl = v.getItemTotalExclTax() - c;
				// P/L % is left blank when cost is zero, so there is no division by zero.
				return new Object[] { v.getItemId(), sl, v.getItemCode(), v.getItemName(), qty(v.getQntyShipped(), v),
						Decimals.get2(v.getItemTotalExclTax()), Decimals.get2(c), Decimals.get2(pl),
						c == 0 ? "" : Decimals.get2(pl * 100 / c) };
			});
			setTotals("SALE VALUE: " + Decimals.get2(sale) + "    COST VALUE: " + Decimals.get2(cost)
					+ "    PROFIT/LOSS: " + Decimals.get2(sale - cost));
		});
	}

}
