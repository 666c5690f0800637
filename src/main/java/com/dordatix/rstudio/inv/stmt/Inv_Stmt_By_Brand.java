/*
 * Inventory statement for one brand, whose id goes to the inherited constructor and is read back
 * with getFilterId(). loadDetails fetches the brand master so its name can go in the title.
 * loadAllItems lists the brand's stock items. loadOpenings and loadClosing fetch inward ("I") and
 * outward ("O") summaries before and within the period. Each query runs in a SwingWorker and
 * passes its result to the inherited setter from done() on the event thread.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.inv.stmts.Stmt_AllItems;

public class Inv_Stmt_By_Brand extends Stmt_AllItems {

	/**
	 * Empty default until loadDetails replaces it with the fetched brand; printReport reads the
	 * name from whichever object is current.
	 */
	SundryMaster master = new SundryMaster();
	ArrayList<InvStock> stockList = new ArrayList<>();

	ArrayList<InvVoucher> vchListI0 = new ArrayList<>();
	ArrayList<InvVoucher> vchListO0 = new ArrayList<>();

	ArrayList<InvVoucher> vchListI = new ArrayList<>();
	ArrayList<InvVoucher> vchListO = new ArrayList<>();

	public Inv_Stmt_By_Brand(long brandId) {
		super(brandId);
	}

	@Override
	public void setHeadLine() {
		setTitlE("INVENTORY STATEMENT BY BRAND");

	}

	@Override
	public void loadDetails() {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long brandId = getFilterId();
				// If this lookup throws, master keeps its default and done() still sets the title
				// from it.
				master = new SundryMasterLoader().getById(brandId);
				return null;
			}

			@Override
			protected void done() {

				setTitlE("INVENTORY STATEMENT BY BRAND", master.getMasterName());

			}
		};

		sw.execute();

	}

	@Override
	public void loadAllItems() {

		SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long bId = getFilterId();
				stockList = new Stock_ListLoader().loadItemByBrand(bId);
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
				long bId = getFilterId();
				long[] period = getPeriod();
				// Openings cover 0 up to one before the period start. For example, a period from
				// 200 gives {0, 199}; loadClosing uses the period array unchanged.
				long[] duration = new long[] { 0, (period[0] - 1) };
				// The same query is run twice: "I" selects inward and "O" outward movement for the
				// brand.
				vchListI0 = new ItemStmtSummary().getSummaryByBrand(bId, "I", duration);
				vchListO0 = new ItemStmtSummary().getSummaryByBrand(bId, "O", duration);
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
				long bId = getFilterId();
				long[] period = getPeriod();
				vchListI = new ItemStmtSummary().getSummaryByBrand(bId, "I", period);
				vchListO = new ItemStmtSummary().getSummaryByBrand(bId, "O", period);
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
		// The report title adds the brand name, so it depends on loadDetails having finished.
		print("STATEMENT :: " + master.getMasterName(), "inv_statement", "inv_statement.jasper");
	}

	@Override
	public void setOnEnter() {

	}

}
