/*
 * Purchase counterpart of the datewise voucher screen. loadData fetches purchase vouchers with
 * payments for the current period on a background thread, then shows them on the Swing event
 * thread and recomputes totals. The first load waits 800 ms, and each completed load sets delay to
 * 0 so later loads start at once. Enter opens the voucher in the purchase entry window, delete
 * opens a Delete window, and setColumns relabels two columns and forces others hidden.
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.purchase.PurchaseList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.supermart.pos.entr.ui.RStudio_Entr_P;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class P_Datewise extends Datewise {

	@Override
	public void setHeadLine() {
		setTitlE("PURCHASE | DATEWISE");

	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				// period[0] is the start and period[1] the end of the range, and the fetched list
				// replaces slist before done() reads it.
				slist = new PurchaseList().withPayments(period[0], period[1]).get();
				return null;
			}

			@Override
			protected void done() {
				setItems(slist);
				setTableItems();
				setTotal();
				delay = 0;
			}
		};
		// The worker runs on this single-use scheduler thread after delay ms. Calling shutdown()
		// right after still lets the pending task fire.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(worker, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	@Override
	public void search(String txt) {

	}

	@Override
	public void printReport() {
		print("PURCHASE", "purchase-datewise", "purchase-datewise.jasper");

	}

	@Override
	public void onEnter(long vchId, boolean isCs) {
		new WindowOpener(this).OpenDown(new RStudio_Entr_P(vchId));

	}

	@Override
	public void onDel(long vchId) {
		new WindowOpener(this).OpenDown(new Delete(vchId));

	}

	@Override
	public void onCtrlT(long vchId) {

	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		// Columns 11 and 12 get new labels and the active flag "Y". Unlike the GRN screen, they
		// are not forced hidden, and neither are 6–8, 13–14, 29–33, 36, 39 and 40.
		cols.get(11).setColName("INV NO");
		cols.get(12).setColName("INV DT");
		cols.get(11).setIsActive("Y");
		cols.get(12).setIsActive("Y");

		cols.get(9).setIsAlwaysHidden(true);
		cols.get(10).setIsAlwaysHidden(true);
		cols.get(17).setIsAlwaysHidden(true);
		cols.get(19).setIsAlwaysHidden(true);
		cols.get(18).setIsAlwaysHidden(true);

		cols.get(26).setIsAlwaysHidden(true);
		cols.get(28).setIsAlwaysHidden(true);
		cols.get(27).setIsAlwaysHidden(true);

		cols.get(20).setIsAlwaysHidden(true);
		cols.get(21).setIsAlwaysHidden(true);
		cols.get(22).setIsAlwaysHidden(true);
		cols.get(23).setIsAlwaysHidden(true);
		cols.get(24).setIsAlwaysHidden(true);
		cols.get(25).setIsAlwaysHidden(true);
		cols.get(38).setIsAlwaysHidden(true);

		cols.get(53).setIsAlwaysHidden(true);
		cols.get(54).setIsAlwaysHidden(true);
		cols.get(55).setIsAlwaysHidden(true);
		cols.get(56).setIsAlwaysHidden(true);
		// The list is saved under the purchase-datewise key, so these column choices do not affect
		// the GRN screen.
		setTColumns("purchase-datewise", cols);
	}

	ArrayList<InvVoucherMaster> slist = new ArrayList<>();
	long delay = 800;

}
