/*
 * Purchase item summary limited to the brand filter id passed to the constructor. The worker
 * thread first fetches the brand-filtered summary rows, then the SundryMaster for the same id.
 * done() then fills the table and totals and replaces the starting headline with one that carries
 * the master's name. Enter opens P_ItemDetail for the chosen item, and printing and columns reuse
 * the sold item summary report and the sale-item-summary key.
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.pos.items.ItemSummary;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class P_ItemSummary_ByBrand extends ItemSummary {

    public P_ItemSummary_ByBrand(long brandId) {
        super(brandId);
    }

    @Override
    public void setHeadline() {
        // done() overwrites this headline with the brand name once the data has loaded.
        setHeadlinE("SOLD ITEM SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();
                // The same filter id drives both the summary query and the master lookup, so the
                // rows and the headline name refer to one brand.
                long filterId = getFilterId();

                list = new VchItem_SummaryList().getItemSummaryByBrand(filterId, VchGroups.PURCHASE, period);
                // This runs after the list is assigned, so if it throws, done() still runs with
                // the new list and the sMaster from before.
                sMaster = new SundryMasterLoader().getById(filterId);
                return null;
            }

            @Override
            protected void done() {

                setItemList(list);
                setTableItems();
                setTotals();
                // Built only after both queries, so the name matches the rows just shown.
                setHeadlinE("PURCHASED ITEM SUMMARY OF BRANDS | " + sMaster.getMasterName());
            }

        };
        // No delay is applied here, unlike the datewise screens, and the executor thread ends
        // after this one task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(worker);
        executor.shutdown();
    }

    @Override
    public void print() {
        printReport("SOLD ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");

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
     * Starts as an empty SundryMaster and is replaced with the fetched master on each load.
     */
    SundryMaster sMaster = new SundryMaster();
    ArrayList<InvVoucher> list = new ArrayList<>();
}
