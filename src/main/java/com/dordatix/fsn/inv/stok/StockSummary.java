/*
 * Fills the inherited item summary table from the item summary loader on a SwingWorker, optionally
 * keeping only low-stock rows. Both loads fetch into the shared sList field off the event thread.
 * The done step runs on the event thread and calls get to surface any exception from the fetch,
 * and only then updates the table and totals.
 */
package com.dordatix.fsn.inv.stok;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Summary_OfItems;

public class StockSummary extends Summary_OfItems {

	@Override
	public void loadAll() {

		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				sList = new Stock_ListLoader().getItemSummary();
				return null;
			}

			@Override
			protected void done() {
				// A failed load is printed, and the table keeps what it showed.
				try {
					get();
				} catch (InterruptedException | ExecutionException ex) {
					System.out.println("Error : " + ex.toString());
					return;
				}
				setItemList(sList);
				setTableItems();
				loadTotal();
			}
		};
		task.execute();
	}

	@Override
	public void loadZeroStock(int zero) {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				sList = new Stock_ListLoader().getItemSummary();
				return null;
			}

			@Override
			protected void done() {
				try {
					get();
				} catch (InterruptedException | ExecutionException ex) {
					System.out.println("Error : " + ex.toString());
					return;
				}

				ArrayList<InvStock> stks = new ArrayList<>();

				for (InvStock stk : sList) {

					// Only rows below the threshold stay: with zero = 1, rows with stock 0 or
					// below are shown and rows with 1 or more are dropped.
					if (stk.getClosingStock() < zero) {
						stks.add(stk);
					}
				}

				sList = new ArrayList<>(stks);
				setItemList(sList);
				setTableItems();
				loadTotal();
			}
		};
		task.execute();
	}

	@Override
	public void print() {

	}

	ArrayList<InvStock> sList = new ArrayList<>();
}
