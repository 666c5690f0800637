package com.dordatix.rstudio.inv.hsn;

import com.dordatix.rstudio.inv.lists.All_Items_ByHSN;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.xrpts.inv.stock.Closing_Stocks_OfHsn;

import uiAction.win.WindowOpener;

/**
 * The HSN/SAC codes of the items, with their items and closing stock; Enter lists the items of
 * the code.
 */
public class HsnList extends Closing_Stocks_OfHsn {

	public HsnList() {
		setHeadLine("LIST OF HSN/SAC");
	}

	@Override
	public void loadData() {
		load(() -> new ClosingStockLoader().getClosingStock(), list -> {
			setItemList(list);
			setTableItems();
			setTotals();
		});
	}

	@Override
	public void print() {
		printRpt("LIST OF HSN/SAC", "", "inv_closing_stock_summary");
	}

	@Override
	public void onEnter(String hsn) {
		new WindowOpener(this).OpenDown(new All_Items_ByHSN(hsn));
	}

}
