/*
 * Fills the inherited all-items statement with every stock item, plus inward and outward voucher
 * summaries for two ranges: everything before the period (openings) and the period itself
 * (closing). Each load runs its query on a SwingWorker background thread and hands the result to
 * the inherited setter from done(), which Swing runs on the event thread. Each pair of voucher
 * lists is written by one worker's background half and read by the same worker's done().
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.stmts.Stmt_AllItems;

public class Inv_Stmt_All_Items extends Stmt_AllItems {

	/**
	 * Inward and outward summaries from 0 up to just before the period start, filled by
	 * loadOpenings.
	 */
	ArrayList<InvVoucher> vchListI0 = new ArrayList<>();
	ArrayList<InvVoucher> vchListO0 = new ArrayList<>();

	/**
	 * Inward and outward summaries for the period itself, filled by loadClosing.
	 */
	ArrayList<InvVoucher> vchListI = new ArrayList<>();
	ArrayList<InvVoucher> vchListO = new ArrayList<>();

	@Override
	public void setHeadLine() {
	}

	@Override
	public void loadDetails() {
	}

	@Override
	public void loadAllItems() {
		
		// The worker returns the item list itself, so done() reads it with get(); a failed query
		// comes back there as an ExecutionException and is printed instead of setting items.
		SwingWorker<ArrayList<InvStock>, ArrayList<InvStock>> sw = new SwingWorker<ArrayList<InvStock>, ArrayList<InvStock>>() {

			@Override
			protected ArrayList<InvStock> doInBackground() throws Exception {

				return new ItemStmtSummary().loadItemSummary();

			}

			@Override
			protected void done() {
				try {
					setItems(get());
				} catch (InterruptedException | ExecutionException ex) {
					System.out.println("Error : " + ex.toString());
				}

			}
		};
		sw.execute();

	}

	@Override
	public void loadOpenings() {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				// The opening range runs from 0 to one before the period start. For example, a
				// period starting at 500 gives {0, 499}, so openings and closing never share a
				// value.
				long[] duration = new long[] { 0, (period[0] - 1) };
				vchListI0 = new ItemStmtSummary().getInwardSummary(duration);
				vchListO0 = new ItemStmtSummary().getOutwardSummary(duration);
				return null;
			}

			@Override
			protected void done() {
				setOpenings(vchListI0, vchListO0);
			}
		};

		sw.execute();

	}

	@Override
	public void loadClosing() {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				vchListI = new ItemStmtSummary().getInwardSummary(period);
				vchListO = new ItemStmtSummary().getOutwardSummary(period);

				return null;
			}

			@Override
			protected void done() {
				setClosing(vchListI, vchListO);

			}
		};

		sw.execute();

	}

	@Override
	public void printReport() {
		print("STATEMENT OF ITEMS", "inv_statement", "inv_statement.jasper");
	}

	@Override
	public void setOnEnter() {
	}

}
