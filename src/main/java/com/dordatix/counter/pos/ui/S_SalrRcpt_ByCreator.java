/*
 * Lists the sales vouchers created by the current user for a period on the receipt-against-sales
 * screen. loadData fetches them in a SwingWorker scheduled after delay milliseconds on a
 * single-thread scheduler that is shut down at once. In done it fills the table, calls setTotal
 * and sets delay to zero, so later reloads do not wait. Enter on the table opens Entr_Sale2 for
 * the id returned by getId().
 */
package com.dordatix.counter.pos.ui;

import com.dordatix.desktop.conf.Application;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.cmn.Rcpt_FromSale;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * Receipts-against-sales screen listing the sales vouchers created by the user in
 * Application.DORDATIX_USER_ID.
 */
public class S_SalrRcpt_ByCreator  extends Rcpt_FromSale{

    

    @Override
    public void setHeadLine() {
        setTitlE("RECEIPT AGAINST SALES");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long period[] = getPeriod();
                // If this throws, sList keeps its earlier contents and done still runs, so the
                // table shows the previous rows.
                sList = new SalesList().byCreator(Application.DORDATIX_USER_ID, period).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(sList);
                setTableItems();
                setTotal();
                delay = 0;
            }
        };

        ScheduledExecutorService exeService = Executors.newSingleThreadScheduledExecutor();
        exeService.schedule(task, delay, TimeUnit.MILLISECONDS);
        exeService.shutdown();

    }

    @Override
    public void search() {

    }

    @Override
    public void viewSummary() {

    }

    @Override
    public void printReport() {
        print("RECEIPT AGAINST SALE", "pos_rcpt_sale", "pos_rcpt_sale.jasper");
    }

    @Override
    public void setTableActions() {
         TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            // The id is read at the moment Enter is pressed, before the entry window is built.
            long id = getId();
            
            new WindowOpener(this).OpenDown(new Entr_Sale2(id));
        });

    }

    ArrayList<InvVoucherMaster> sList = new ArrayList<>();
    long delay = 800;

}
