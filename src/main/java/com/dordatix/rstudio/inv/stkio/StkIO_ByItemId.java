/*
 * Shows the stock movements of one item over a chosen period, together with its current stock and
 * opening figures. loadData runs one background step for the period's voucher lines and the stock.
 * Its done() fills the view, then starts loadOpening. loadOpening's worker loads everything before
 * the period and ends by calling setTotals. Each done() calls get() first, so a failed query stops
 * that step before any setter runs.
 */
package com.dordatix.rstudio.inv.stkio;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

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

import uistyle.table.style.TableColumnCtrl;

public class StkIO_ByItemId extends ItemIO_ByDate {

    public StkIO_ByItemId(long itemId) {
        super(itemId);
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Both queries use this item id; the first entry of the period array is its start,
                // which loadOpening also relies on.
                long[] period = getPeriod();
                long itemId = getItemId();
                periodList = new VchItemLoader().StockIoByItem(itemId, period).getList();
                invStock = new StockLoader().getStockByItemId(itemId);
                return null;
            }
            @Override
            protected void done() {
                // A failed query is printed, and nothing is filled from the lists it left.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error : " + ex.toString());
                    return;
                }
                setItemList(periodList);
                setTableItems();
                setItem(invStock);
                // Opening figures load only after the period rows are shown, and only when this
                // step succeeded, since the early return skips this call.
                loadOpening();
            }
        };
        task.execute();
    }

    public void loadOpening() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // everything before the selected period counts as opening
                long[] period = new long[]{0, getPeriod()[0] - 1};
                long itemId = getItemId();
                // For a period of {1000, 2000} this asks for {0, 999}, so the opening and period
                // lists never overlap.
                opList = new VchItemLoader().StockIoByItem(itemId, period).getList();
                return null;
            }
            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error : " + ex.toString());
                    return;
                }
                setOpList(opList);
                // Totals are computed only after setOpList, when both the period list and the
                // opening list are in place.
                setTotals();
            }
        };
        task.execute();

    }

    @Override
    public void openVoucher(long masterId, int vchGroup) {
        WindowOpener win = new WindowOpener(this);
        // Only a sale or a purchase opens a window; any other group does nothing.
        if (vchGroup == VchGroups.SALE) {
            win.OpenDown(new Entr_Sale2(masterId));
        }
        if (vchGroup == VchGroups.PURCHASE) {
            win.OpenDown(new RStudio_Entr_P(masterId));
        }
    }

    /**
     * These three are written by the background steps and read in the done() that follows; the
     * empty defaults stand until then.
     */
    InvStock invStock = new InvStock();
    ArrayList<InvVoucher> opList = new ArrayList<>();
    ArrayList<InvVoucher> periodList = new ArrayList<>();

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> cols = getTColumns();
        // Hides positions 5, 6 and 7, so getTColumns must return at least eight columns.
        cols.get(5).setIsAlwaysHidden(true);
        cols.get(6).setIsAlwaysHidden(true);
        cols.get(7).setIsAlwaysHidden(true);
        setTColumns(cols);
    }
}
