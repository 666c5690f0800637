package px.xrpts.inv.pnl;

import com.dordatix.pos.s.ui.Utils__S_Item_SummaryWithCost;

import px.xrpts.pos.cmn.RowsReport;
import uistyle.frame.ReportFrame;

/**
 * Profit and loss on sales: the items sold over the period with their cost, sale value and
 * profit, filled, printed and exported by Utils__S_Item_SummaryWithCost.
 */
public class PNLStmt_Sales extends ReportFrame {

	private final Utils__S_Item_SummaryWithCost utils = new Utils__S_Item_SummaryWithCost(this);

	public PNLStmt_Sales() {
		setHeadline("PROFIT & LOSS ON SALES", "");
		addPeriodPickers();
		getModel().setColumnIdentifiers(new String[] { "ID", "ITEM NAME", "QUANTITY", "PUR PRICE",
				"PURCHASE PRICE (INCL)", "SALE RATE (EXCL)", "SALE RATE (INCL)", "PURCHASE VALUE (EXCL TAX)",
				"PURCHASE VALUE (INCL TAX)", "SALE VALUE", "SALE VALUE (INCL TAX)", "TAX REBATE",
				"SALE AFTER CONCESSION", "P/L ON EXCL. VALUE", "P/L ON INCL. VALUE", "P/L AFTER REBATE" });
		getStyle().HideColumn(0);
		utils.setDatePkrs(getFromPkr(), getToPkr());
		utils.setTable(getTable());
		RowsReport.addButton(this, "Print", utils::print);
		RowsReport.addButton(this, "Excel", utils::exportToXL);
		whenBuilt(utils::loadData);
	}

	@Override
	protected void onPeriodChange() {
		utils.loadData();
	}

}
