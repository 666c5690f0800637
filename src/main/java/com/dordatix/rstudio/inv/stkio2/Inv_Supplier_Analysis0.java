/*
 * Lists the suppliers found in the purchase party summary, narrowed by the search text, and on
 * Enter opens the stock in and out of the chosen supplier's items.
 */
package com.dordatix.rstudio.inv.stkio2;

import com.dordatix.rstudio.inv.stkio.StkIO_ItemsBySupplier;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;

import px.dordatix.db.db.pos.purchase.PurchaseList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.extr.master.Selector;

import uiAction.win.WindowOpener;

/**
 * Supplier picker (the parties of the purchases); Enter opens the inward and outward of the items
 * purchased from the selected supplier.
 */
public class Inv_Supplier_Analysis0 extends Selector<InvVoucherMaster> {

	public Inv_Supplier_Analysis0() {
		super(InvVoucherMaster::getLedgerName, InvVoucherMaster::getLedgerId);
	}

	@Override
	public void setHeadLine() {
		setTitlE("SELECT SUPPLIER");
	}

	@Override
	public void loadData(String searchText) {
		load(() -> {
			// The summary covers every date, from 0 to Long.MAX_VALUE, and is read afresh on each
			// search.
			ArrayList<InvVoucherMaster> list = new PurchaseList().partySummary(0, Long.MAX_VALUE).get();
			// The filter is a case-insensitive substring match done in memory; an empty search
			// text keeps every supplier, since every name contains the empty string.
			list.removeIf(m -> !m.getLedgerName().toUpperCase().contains(searchText.toUpperCase()));
			return list;
		}, this::setList);
	}

	@Override
	public void tableActions(JTable table, JTextField searchField) {
		keys().onBACKSPACE(searchField::grabFocus);
		// The items screen is opened for the id of the selected supplier.
		keys().onENTER(() -> new WindowOpener(this).OpenDown(new StkIO_ItemsBySupplier(getId())));
	}

}
