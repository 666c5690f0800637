/*
 * Shows the stock entries of one item and binds table keys that act on a stock id. Enter, O and Q
 * each open another window for that id, and Delete removes the entry after a confirmation.
 */
package com.dordatix.fsn.inv.stok;

import com.dordatix.fsn.inv.entr.XMargeItem;
import com.dordatix.fsn.inv.stokio.FSNItemIO_ByStockId;

import javax.swing.JOptionPane;

import px.dordatix.db.db.inv.master.InventorySave;
import px.dordatix.ui.inv.entr.Update_OpStock;
import px.xrpts.inv.stock.FSNStk_By_ItemId;

import uiAction.win.WindowOpener;

public class FSN_Stk_ByItemId extends FSNStk_By_ItemId {

	public FSN_Stk_ByItemId(long invId) {
		super(invId);
	}

	@Override
	public void tblKeyENTER(long stockId) {
		new WindowOpener(this).OpenDown(new FSNItemIO_ByStockId(stockId));
	}

	@Override
	public void tblKeyDEL(long stockId) {
		
		int i = JOptionPane.showConfirmDialog(null, "Stock will deleted. Proceed?");
		// No, Cancel or closing the dialog returns without deleting.
		if (i != JOptionPane.YES_OPTION) {
			return;
		}

		// The table is reloaded only when the delete reports at least one affected row, so a count
		// of 0 leaves the shown rows as they were.
		int rows = new InventorySave().deleteStock(stockId);
		if (rows > 0) {
			loadAll();
		}
	}

	@Override
	public void tblKeyO(long stockId) {
		new WindowOpener(this).OpenDown(new Update_OpStock(stockId));
	}

	@Override
	public void tblKeyQ(long stockId) {
		System.out.println("Stock Id: " + stockId);
		new WindowOpener(this).OpenDown(new XMargeItem(stockId));
	}
}
