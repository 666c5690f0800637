/*
 * Purchase item summary limited to the category filter id passed to the constructor. The
 * background step fetches the category-filtered summary rows and then the InvCategory for that id
 * through CategoryLoader. done() fills the table and totals and then rewrites the headline with
 * the category's group name. Enter opens P_ItemDetail for the chosen item, and printing and
 * columns reuse the sold item summary report and the sale-item-summary key.
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.items.ItemSummary;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class P_ItemSummary_ByCats extends ItemSummary {

    public P_ItemSummary_ByCats(long catId) {
        super(catId);
    }

    @Override
    public void setHeadline() {
        // This is the starting headline, which done() extends with the category's group name after
        // loading.
        setHeadlinE("PURCHASE ITEM SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();
                long filterId = getFilterId();

                // The period array is passed whole, together with the filter id and the purchase
                // voucher group.
                list = new VchItem_SummaryList().getItemSummaryByCategory(filterId, VchGroups.PURCHASE, period);
                // Fetched after the list with the same filter id. If it throws, done() still runs
                // with the new list and the previous category object.
                category = new CategoryLoader().getById(filterId).get();
                return null;
            }

            @Override
            protected void done() {

                setItemList(list);
                setTableItems();
                setTotals();
                // Runs on the Swing event thread after both queries, so the headline and rows come
                // from the same load.
                setHeadlinE("PURCHASE ITEM SUMMARY | " + category.getGroupName());
            }

        };
        // The worker starts immediately on this single-use executor, and shutdown() lets it finish
        // before the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(worker);
        executor.shutdown();
    }

    @Override
    public void print() {
        printReport("PURCHASE ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");

    }

    @Override
    public void onEnter(long itemId) {
        new WindowOpener(this).OpenDown(new P_ItemDetail(itemId));

    }

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> colCtl = getTColumns();
        setTColumns("sale-item-summary", colCtl);
    }

    /**
     * Starts as an empty InvCategory and is replaced by the loaded one on each load.
     */
    InvCategory category = new InvCategory();
    ArrayList<InvVoucher> list = new ArrayList<>();
}
