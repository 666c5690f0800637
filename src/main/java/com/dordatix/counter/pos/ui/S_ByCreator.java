/*
 * Lists a period's sales vouchers created by the current user. loadData reads the period and
 * queries SalesList in a SwingWorker that starts after delay milliseconds on a single-thread
 * scheduler. When the worker finishes, it fills the table, calls setTotal and zeroes delay so
 * later reloads start at once. Enter on the table opens Entr_Sale2 with the id from getId().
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
import px.xrpts.pos.cmn.DatewiseS;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * Sales list for a period, limited to vouchers created by the user in Application.DORDATIX_USER_ID.
 */
public class S_ByCreator extends DatewiseS {

    @Override
    public void setHeadLine() {
        setTitlE("SALE | DATEWISE");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The period is read when the worker runs, after the delay, not at the moment
                // loadData is called.
                long period[] = getPeriod();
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
    public void search(String text) {

    }

    @Override
    public void printReport() {
         print("SALES SUMMARY", "pos_datewise", "pos_datewise.jasper");

    }

    @Override
    public void setTblActions() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            // getId() is called each time Enter is pressed, not once when the action is
            // registered.
            new WindowOpener(this).OpenDown(new Entr_Sale2(getId()));
        });

    }

    ArrayList<InvVoucherMaster> sList = new ArrayList<>();
    long delay = 800;

   

}
