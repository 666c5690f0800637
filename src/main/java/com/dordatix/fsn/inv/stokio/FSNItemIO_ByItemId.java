/*
 * Builds a stock in/out report for one item over the selected period. loadData fetches the
 * period's voucher lines and the item's stock record on a background thread. It then fills the
 * table on the event thread and chains loadOpening, which fetches every line dated before the
 * period and then sets the totals. The three fields at the end carry each worker's results from
 * its background step to its done step.
 */
package com.dordatix.fsn.inv.stokio;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.StockLoader;
import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.entr.ui.RStudio_Entr_P;
import px.xrpts.inv.stockio.ItemIO_ByDate;

import uiAction.win.WindowOpener;

/**
 * Stock in/out report for one item id. Double-clicked rows open the matching sale or purchase
 * voucher window.
 */
public class FSNItemIO_ByItemId extends ItemIO_ByDate {

    public FSNItemIO_ByItemId(long itemId) {
        super(itemId);
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                long itemId = getItemId();
                // Results go into fields rather than a return value so that done can read them;
                // SwingWorker runs done on the event thread only after doInBackground has
                // finished.
                periodList = new VchItemLoader().StockIoByItem(itemId, period).getList();
                invStock = new StockLoader().getStockByItemId(itemId);
                return null;
            }

            @Override
            protected void done() {
                // When reached through loadData, the period rows and stock record are set before
                // the opening pass starts, so setTotals later sees both.
                setItemList(periodList);
                setTableItems();
                setItem(invStock);
                loadOpening();

            }
        };
        task.execute();

    }

    public void loadOpening() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The opening range runs from 0 to one before the period start. For a period
                // starting at 1000 it covers 0 to 999, so no line counts both as opening and in
                // the period.
                long[] period = {0, (getPeriod()[0] - 1)};
                long itemId = getItemId();
                opList = new VchItemLoader().StockIoByItem(itemId, period).getList();
                return null;
            }

            @Override
            protected void done() {
              // setOpList comes first so that setTotals sees the opening lines fetched in this
              // pass.
              setOpList(opList);
              setTotals();
            }
        };
        task.execute();

    }

    @Override
    public void openVoucher(long masterId, int vchGroup) {
        WindowOpener win = new WindowOpener(this);
        // Only sale and purchase groups open a window; any other group value does nothing.
        if (vchGroup == VchGroups.SALE) {
            win.OpenDown(new Entr_Sale2(masterId));
        }

        if (vchGroup == VchGroups.PURCHASE) {
            win.OpenDown(new RStudio_Entr_P(masterId));
        }
    }

    /**
     * These start as empty objects, so reads before the first load finishes see empty data rather
     * than null.
     */
    InvStock invStock = new InvStock();
    ArrayList<InvVoucher> opList = new ArrayList<>();
    ArrayList<InvVoucher> periodList = new ArrayList<>();

}
