/*
 * Loads the stock item summary on a background thread and passes it to the inherited report view.
 * loadAll shows every item, while loadZeroStock keeps only items whose closing stock is below a
 * given threshold. Both use the shared sList field: the worker sets it off the event thread, then
 * done() reads it on the event thread and calls setItemList, setTableItems and loadTotal in that
 * order.
 */
package com.dordatix.rstudio.inv.stock;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Summary_OfItems;

public class StockSummary extends Summary_OfItems {

    public void loadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                sList = new Stock_ListLoader().getItemSummary();
                return null;
            }

            @Override
            protected void done() {
                setItemList(sList);
                setTableItems();
                loadTotal();
            }
        };
        task.execute();
    }

    public void loadZeroStock(int zero) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                sList = new Stock_ListLoader().getItemSummary();
                return null;
            }

            @Override
            protected void done() {
                ArrayList<InvStock> stks = new ArrayList<>();
                for (InvStock stk : sList) {
                    // The test is strictly less than: with zero = 0, an item whose closing stock
                    // is 0 is dropped, and one at -2 is kept.
                    if (stk.getClosingStock() < zero) {
                        stks.add(stk);
                    }
                }
                sList = new ArrayList<>(stks);

                setItemList(sList);
                setTableItems();
                loadTotal();
            }
        };
        task.execute();
    }

    public void print() {
        printReport("inv_stock_summary", "inv_stock_summary.jasper");
    }

    /**
     * Each load replaces this list rather than changing it in place.
     */
    ArrayList<InvStock> sList = new ArrayList<>();
}
