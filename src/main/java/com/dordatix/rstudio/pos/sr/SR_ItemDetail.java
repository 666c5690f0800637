/*
 * Lists the sale-return lines of one item between dateFrom and dateTo. It loads them through
 * VchItemList with the SALE_RETURN group on a worker thread, then fills the inherited table and
 * item header. Enter opens the SaleR window for the master voucher of the selected row. loadTime
 * counts finished loads so that only the first one waits.
 */
package com.dordatix.rstudio.pos.sr;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.dordatix.ui.pos.reports.items.Item_Detail;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class SR_ItemDetail extends Item_Detail {

    ArrayList<InvVoucher> vchItems = new ArrayList<>();

    /**
     * The three values go straight to Item_Detail; loadData reads them back through getItemId,
     * getDateFrom and getDateTo.
     */
    public SR_ItemDetail(long inventoryId, long dateFrom, long dateTo) {

        super(inventoryId, dateFrom, dateTo);

    }

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            new WindowOpener(this).OpenDown(new SaleR(getMasterId()));
        });
    }

    @Override
    public void setHeadline() {
        setTitlE("SALE RETURN | ");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                vchItems = new VchItemList().getItems(getItemId(), VchGroups.SALE_RETURN, getDateFrom(), getDateTo());

                return null;
            }

            @Override
            protected void done() {

                // The list is set first so that setTableItem and setItem, called after it, run
                // once the new rows are in place.
                setList(vchItems);
                setTableItem();
                setItem();
                loadTime++;

            }


        };

        // only the first load is delayed
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // With loadTime 0 the task waits 800 ms; after the first done() raises it to 1, later
        // loads run at 0. A second call made before the first load finishes still sees 0 and also
        // waits 800.
        scheduler.schedule(task, loadTime == 0 ? 800 : 0, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    /**
     * Raised on the event thread in done(), which also runs when the query failed.
     */
    int loadTime = 0;

    @Override
    public void exportToXL() {
    }

    @Override
    public void printReport() {
    }

}
