/*
 * Builds an inventory statement limited to one publisher, reusing the layout of Stmt_AllItems.
 * Four SwingWorkers run independently of each other. One loads the publisher record for the title,
 * one loads its stock items, and two load the "I" and "O" voucher summaries, first for the time
 * before the report period and then for the period itself. Each worker writes to its own fields
 * and hands them to the matching setter in done(), so they may finish in any order.
 */
package com.dordatix.inv.stmts.ui;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.inv.stmts.Stmt_AllItems;

public class Inv_Stmt_By_Publisher extends Stmt_AllItems {

    /**
     * pubId is the sundry master id; every loader in this class filters by it.
     */
    public Inv_Stmt_By_Publisher(long pubId) {
        this.pubId = pubId;
    }

    @Override
    public void setHeadLine() {
        // This sets a title without the publisher name; loadDetails replaces it once the record
        // has loaded.
        setTitlE("INVENTORY STATEMENT BY PUBLISHER");
    }

    @Override
    public void loadDetails() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                master = new SundryMasterLoader().getById(pubId);
                return null;
            }

            @Override
            protected void done() {
                // master starts as an empty SundryMaster, so it is never null before the worker
                // assigns it.
                setTitlE("INVENTORY STATEMENT BY PUBLISHER", master.getMasterName());
            }
        };
        worker.execute();
    }

    @Override
    public void loadAllItems() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                stockList = new Stock_ListLoader().loadItemByPublisher(pubId);
                return null;
            }

            @Override
            protected void done() {
                setItems(stockList);
            }
        };
        worker.execute();
    }

    @Override
    public void loadOpenings() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The opening range runs from 0 up to one less than the period start. For example,
                // a period starting at 1000 gives openings over 0 to 999. This way the closing
                // query, which starts at 1000, counts nothing twice.
                long period[] = getPeriod();
                long[] duration = {0, period[0] - 1};
                vchListI0 = new ItemStmtSummary().getSummaryByPub(pubId, "I", duration);
                vchListO0 = new ItemStmtSummary().getSummaryByPub(pubId, "O", duration);
                return null;
            }

            @Override
            protected void done() {
                setOpenings(vchListI0, vchListO0);
            }
        };
        worker.execute();
    }

    @Override
    public void loadClosing() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                // The closing figures use the whole report period as it is, so they cover exactly
                // what the opening range leaves out.
                vchListI = new ItemStmtSummary().getSummaryByPub(pubId, "I", period);
                vchListO = new ItemStmtSummary().getSummaryByPub(pubId, "O", period);
                return null;
            }

            @Override
            protected void done() {
                setClosing(vchListI, vchListO);
            }
        };
        worker.execute();
    }

    @Override
    public void setTableActions() {
    }

    @Override
    public void printReport() {
    }

    long pubId = 0;
    SundryMaster master = new SundryMaster();
    ArrayList<InvStock> stockList = new ArrayList<>();
    /**
     * The lists ending in 0 hold the opening summaries, and the others hold the in-period
     * summaries.
     */
    ArrayList<InvVoucher> vchListI0 = new ArrayList<>();
    ArrayList<InvVoucher> vchListO0 = new ArrayList<>();
    ArrayList<InvVoucher> vchListI = new ArrayList<>();
    ArrayList<InvVoucher> vchListO = new ArrayList<>();

}
