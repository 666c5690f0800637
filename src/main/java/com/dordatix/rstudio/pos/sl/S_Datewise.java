/*
 * Fills the shared Datewise report screen with sale vouchers and their receipts for a date range,
 * loaded off the Swing thread and then shown in the table and totals. onEnter opens the sale entry
 * screen for a voucher id, and onDel opens the delete screen; the first load waits 800 ms and
 * later ones run at once.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class S_Datewise extends Datewise {

	public S_Datewise() {

	}

	@Override
	public void setHeadLine() {
		setTitlE("SALE | DATEWISE");
	}

	@Override
	public void loadData() {

		SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long[] period = getPeriod();
				// If withReceipts or get throws, done still runs and redisplays the previous
				// slist, which starts as an empty list.
				slist = new SalesList().withReceipts(period[0], period[1]).get();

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

		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		// The worker runs on the scheduler thread after delay milliseconds, and its done step then
		// runs on the event thread; shutdown does not cancel it.
		scheduler.schedule(w, delay, TimeUnit.MILLISECONDS);
		scheduler.shutdown();

	}

	@Override
	public void search(String sea) {

	}

	@Override
	public void printReport() {
		print("SALES", "sale_datewise" , "sale_datewise.jasper");
	}

	@Override
	public void onEnter(long vchId, boolean isCs) {
		new WindowOpener(this).OpenDown(new Entr_Sale2(vchId));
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

		// Index 25 is the highest one hidden, so the list must hold at least 26 columns.
		ArrayList<TableColumnCtrl> cols = getTColumns();
		
		// hide columns not used in this report
		cols.get(11).setIsAlwaysHidden(true);
		cols.get(12).setIsAlwaysHidden(true);

		cols.get(20).setIsAlwaysHidden(true);
		cols.get(21).setIsAlwaysHidden(true);
		cols.get(22).setIsAlwaysHidden(true);
		cols.get(23).setIsAlwaysHidden(true);
		cols.get(24).setIsAlwaysHidden(true);
		cols.get(25).setIsAlwaysHidden(true);

		setTColumns("sale-datewise", cols);
	}

	ArrayList<InvVoucherMaster> slist = new ArrayList<>();

	long delay = 800;

}
