/*
 * Inventory statement for one category, whose id goes to the inherited constructor and is read
 * back with getFilterId(). loadDetails looks up the category to name it in the title, and
 * loadAllItems lists the category's stock items. loadOpenings and loadClosing fetch inward ("I")
 * and outward ("O") voucher summaries before and within the period. Each step queries in a
 * SwingWorker and hands its result to the inherited setter from done() on the event thread.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.stmts.Stmt_AllItems;

public class Inv_Stmt_By_Category extends Stmt_AllItems {

	/**
	 * Empty default until loadDetails stores the fetched category; printReport reads its name, so
	 * it should run after the lookup.
	 */
	InvCategory master = new InvCategory();
	ArrayList<InvStock> stockList = new ArrayList<>();

	ArrayList<InvVoucher> vchListI0 = new ArrayList<>();
	ArrayList<InvVoucher> vchListO0 = new ArrayList<>();

	ArrayList<InvVoucher> vchListI = new ArrayList<>();
	ArrayList<InvVoucher> vchListO = new ArrayList<>();

	public Inv_Stmt_By_Category(long catId) {
		super(catId);
	}

	@Override
	public void setHeadLine() {
		setTitlE("INVENTORY STATEMENT BY CATEGORY");
	}

	@Override
	public void loadDetails() {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long catId = getFilterId();
				// The loader's result is unwrapped with get(). Any exception thrown here is kept
				// by the worker and rethrown by get() in done() as an ExecutionException.
				master = new CategoryLoader().getById(catId).get();
				return null;
			}

			@Override
			protected void done() {
				// A failed lookup is printed, and the title keeps no name.
				try {
					get();
				} catch (InterruptedException | ExecutionException ex) {
					System.out.println("Error : " + ex.toString());
					return;
				}

				setTitlE("INVENTORY STATEMENT BY CATEGORY", master.getCategoryName());

			}
		};

		sw.execute();

	}

	@Override
	public void loadAllItems() {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long catId = getFilterId();
				// Items come from the stock list loader filtered by category id.
				stockList = new Stock_ListLoader().loadItemByCategory(catId);
				return null;
			}

			@Override
			protected void done() {
				setItems(stockList);
			}
		};

		sw.execute();

	}

	@Override
	public void loadOpenings() {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long catId = getFilterId();
				long[] period = getPeriod();
				// Openings cover 0 up to one before the period start. For example, a period
				// beginning at 300 gives {0, 299}, while loadClosing passes the period array
				// unchanged.
				long[] duration = new long[] { 0, (period[0] - 1) };
				// Both calls use the same query; only the "I" or "O" code selects inward or
				// outward movement.
				vchListI0 = new ItemStmtSummary().getSummaryByCategory(catId, "I", duration);
				vchListO0 = new ItemStmtSummary().getSummaryByCategory(catId, "O", duration);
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
				long catId = getFilterId();
				long[] period = getPeriod();
				vchListI = new ItemStmtSummary().getSummaryByCategory(catId, "I", period);
				vchListO = new ItemStmtSummary().getSummaryByCategory(catId, "O", period);
				return null;
			}

			@Override
			protected void done() {
				// The inherited setter receives the in-period inward list first and the outward
				// list second, in the same order as setOpenings.
				setClosing(vchListI, vchListO);
			}
		};

		sw.execute();

	}

	@Override
	public void printReport() {
		// The category name is appended to the report title; before the lookup succeeds it comes
		// from the empty default.
		print("STATEMENT :: " + master.getCategoryName(), "inv_statement", "inv_statement.jasper");
	}

	@Override
	public void setOnEnter() {

	}

}
