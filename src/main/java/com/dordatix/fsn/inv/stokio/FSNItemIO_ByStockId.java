/*
 * Builds the same in/out report as the item-id version, but the id handed to the superclass is
 * used as a stock id. loadData loads the period's lines and the stock record in the background,
 * then fills the table on the event thread and chains loadOpening. loadOpening loads lines dated
 * before the period and then sets the totals. Double-clicked sale or purchase rows open their
 * voucher window.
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

public class FSNItemIO_ByStockId extends ItemIO_ByDate {

    public FSNItemIO_ByStockId(long stockId) {
        super(stockId);
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                // The value from getItemId is passed to the stock-id loaders here, not to the
                // item-id ones.
                long stkId = getItemId();
                periodList = new VchItemLoader().stockIOByStockId(stkId, period).getList();
                invStock = new StockLoader().getByStockId(stkId);
                return null;
            }

            @Override
            protected void done() {
              // Table and item are set before loadOpening starts, so the totals computed later
              // have the period rows.
              setItemList(periodList);
              setTableItems();
              setItem(invStock);
              loadOpening();
            }
        };
        task.execute();
    }

    public void loadOpening(){
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The opening range ends one before the period start. With a start of 500 it
                // covers 0 to 499, which keeps the period's first lines out of the opening.
                long[] period = {0, (getPeriod()[0] - 1)};
                long stkId = getItemId();
                opList = new VchItemLoader().stockIOByStockId(stkId, period).getList();
                return null;
            }

            @Override
            protected void done() {
              // The opening list must be in place before setTotals runs.
              setOpList(opList);
              setTotals();
            }
        };
        task.execute();
    }

    @Override
    public void openVoucher(long masterId, int vchGroup) {
        WindowOpener win = new WindowOpener(this);
        // Sale and purchase are the only groups that open a window; other groups are ignored.
        if(vchGroup == VchGroups.SALE){
            win.OpenDown(new Entr_Sale2(masterId));
        }

        if (vchGroup == VchGroups.PURCHASE) {
            win.OpenDown(new RStudio_Entr_P(masterId));
        }
    }



    /**
     * These fields hand results from doInBackground to done; the empty initial objects avoid nulls
     * before the first load.
     */
    InvStock invStock = new InvStock();
    ArrayList<InvVoucher> opList = new ArrayList<>();
    ArrayList<InvVoucher> periodList = new ArrayList<>();




}
