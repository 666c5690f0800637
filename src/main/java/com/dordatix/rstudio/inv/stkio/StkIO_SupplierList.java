/*
 * Sums the stock inward and outward over the chosen period per supplier ledger and shows one row
 * for each; Enter opens the items of that ledger.
 */
package com.dordatix.rstudio.inv.stkio;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.inv.stockio.StockIO_KeyList;

import uiAction.win.WindowOpener;

/**
 * Inward and outward over the period per supplier: the movements of the items purchased from each
 * supplier ledger. Enter lists those items.
 */
public class StkIO_SupplierList extends StockIO_KeyList {

	/**
	 * The inner query pairs each ledger with every item on its purchase vouchers. The outer query
	 * sums all movements of those items in the period, whatever voucher made them: 'I' rows count
	 * as inward and 'O' rows as outward, with values at cost excluding tax. An item bought from
	 * two suppliers therefore counts under both, and ORDER BY 2 sorts by ledger name.
	 */
	private static final String SQL = "SELECT S.LEDGER_ID AS ID, MAX(S.LEDGER_NAME) AS LEDGER_NAME, "
			+ "SUM(CASE V.STOCK_IO WHEN 'I' THEN V.QNTY_SHIPPED ELSE 0 END) AS QNTY_IN, "
			+ "SUM(CASE V.STOCK_IO WHEN 'O' THEN V.QNTY_SHIPPED ELSE 0 END) AS QNTY_OUT, "
			+ "SUM(CASE V.STOCK_IO WHEN 'I' THEN V.QNTY_SHIPPED * V.COST_EXCL_TAX ELSE 0 END) AS VALUE_IN, "
			+ "SUM(CASE V.STOCK_IO WHEN 'O' THEN V.QNTY_SHIPPED * V.COST_EXCL_TAX ELSE 0 END) AS VALUE_OUT "
			+ "FROM (SELECT M.LEDGER_ID, MAX(M.LEDGER_NAME) AS LEDGER_NAME, L.ITEM_ID FROM INV_VOUCHER L "
			+ "JOIN INV_VOUCHER_MASTER M ON M.ID = L.MASTER_ID WHERE M.VCH_GROUP = ? GROUP BY M.LEDGER_ID, L.ITEM_ID) S "
			+ "JOIN INV_VOUCHER V ON V.ITEM_ID = S.ITEM_ID WHERE V.VCH_DATE BETWEEN ? AND ? AND V.STOCK_IO <> '' "
			+ "GROUP BY S.LEDGER_ID ORDER BY 2";

	public StkIO_SupplierList() {
		super("INWARD AND OUTWARD OF SUPPLIERS", "SUPPLIER", InvVoucher::getLedgerName);
	}

	@Override
	public void loadData() {
		// The period is read before the background load, so the query uses the values shown at the
		// moment it started.
		long[] p = getPeriod();
		// The parameters follow the placeholders: voucher group, then period start and end.
		load(() -> InvSql.query(SQL, VchGroups.PURCHASE, p[0], p[1]).getList(InvVoucher.class), list -> {
			setList(list);
			setTableItems();
		});
	}

	@Override
	public void print() {
		printReport("inv_stockio_brandlist");
	}

	@Override
	public void onEnter(long ledgerId) {
		new WindowOpener(this).OpenDown(new StkIO_ItemsBySupplier(ledgerId));
	}

}
