/*
 * Shows a price list of inventory items, filled by PriceList queries run off the Swing event
 * thread. Each load method starts its own SwingWorker. The worker's background step replaces the
 * shared invList field, and its done() step, back on the event thread, passes that list to
 * setItemList. The update and batch actions open editing windows through WindowOpener rather than
 * changing data here. setColumns marks a fixed set of column positions as always hidden.
 */
package com.dordatix.rstudio.inv.price;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.price.PriceList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_Pricing;
import px.xrpts.inv.pricing.PriceList_AllItems;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class PriceList_All extends PriceList_AllItems {

    /**
     * Returns at once; the table shows the getLatestList result only when the worker's done()
     * runs.
     */
    public void loadLatest() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The query runs here, off the event thread, so the window is not blocked while it
                // waits.
                PriceList_All.this.invList = new PriceList().getLatestList();
                return null;
            }

            @Override
            protected void done() {
                // done() runs on the event thread, where the table may be touched, and reads the
                // field the background step just wrote.
                PriceList_All.this.setItemList(invList);
            }

        };
        task.execute();
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                PriceList_All.this.invList = new PriceList().getAllList();
                return null;
            }

            @Override
            protected void done() {
                PriceList_All.this.setItemList(invList);
            }

        };
        task.execute();
    }

    @Override
    public void searchItem(String search) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                PriceList_All.this.invList = new PriceList().getSearch(search);
                return null;
            }

            @Override
            protected void done() {
                PriceList_All.this.setItemList(invList);
            }

        };
        task.execute();
    }

    @Override
    public void loadByGroup(long groupId) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                PriceList_All.this.invList = new PriceList().getByGroup(groupId);
                return null;
            }

            @Override
            protected void done() {
                PriceList_All.this.setItemList(invList);
            }

        };
        task.execute();
    }

    @Override
    public void loadByCategory(long catId) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                PriceList_All.this.invList = new PriceList().getByCategory(catId);
                return null;
            }

            @Override
            protected void done() {
                PriceList_All.this.setItemList(invList);
            }

        };
        task.execute();
    }

    @Override
    public void updateItem(long itemId) {
        new WindowOpener(this).OpenDown(new Inventory_Updater(itemId));
    }

    @Override
    public void updatePrice(long itemid, long priceid) {
        // Opens Update_Pricing with the chosen price id and false as the third argument.
        new WindowOpener(this).OpenDown(new Update_Pricing(itemid, priceid, false));
    }

    @Override
    public void addBatch(long itemId) {
        // Opens the same window as updatePrice, but with price id 0 and true as the third
        // argument.
        new WindowOpener(this).OpenDown(new Update_Pricing(itemId, 0, true));
    }

    @Override
    public void setColumns() {
        // Hides positions 5, 6, 7, 13, 16, 17, 18 and 19, so getTColumns must return at least 20
        // columns or get(19) throws IndexOutOfBoundsException.
        ArrayList<TableColumnCtrl> arr = getTColumns();
        arr.get(5).setIsAlwaysHidden(true);
        arr.get(6).setIsAlwaysHidden(true);
        arr.get(7).setIsAlwaysHidden(true);
        arr.get(13).setIsAlwaysHidden(true);
        arr.get(16).setIsAlwaysHidden(true);
        arr.get(17).setIsAlwaysHidden(true);
        arr.get(18).setIsAlwaysHidden(true);
        arr.get(19).setIsAlwaysHidden(true);
        setTColumns(arr);

    }

    /**
     * Shared by every loader: each background step overwrites it and the matching done() reads it.
     */
    ArrayList<ViewInventory> invList = new ArrayList<>();

}
