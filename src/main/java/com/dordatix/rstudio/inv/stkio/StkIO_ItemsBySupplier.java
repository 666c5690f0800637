/*
 * Shows stock inward and outward summaries for the items of one supplier over a period, where the
 * id is a ledger id. setHeadline and loadData each start a SwingWorker. The background step
 * queries by getId(), and done(), on the event thread, calls get() and applies the result. Any
 * failure is logged at SEVERE instead. The headline name comes from LedgerLoader, and choosing an
 * item opens its StkIO_ByItemId window.
 */
package com.dordatix.rstudio.inv.stkio;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.inv.stock.StkIOSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.stockio.StockIO_ItemsWithFilter;

import uiAction.win.WindowOpener;

public class StkIO_ItemsBySupplier extends StockIO_ItemsWithFilter {

    public StkIO_ItemsBySupplier(long id) {
        super(id);
    }

    @Override
    public void setHeadline() {
        SwingWorker<Ledgers, Ledgers> worker = new SwingWorker<Ledgers, Ledgers>() {
            @Override
            protected Ledgers doInBackground() throws Exception {
                long _id = StkIO_ItemsBySupplier.this.getId();
                // The ledger lookup runs off the event thread; an exception here reaches done()
                // wrapped in an ExecutionException.
                return new LedgerLoader().getLedger(_id);
            }
            @Override
            protected void done() {
                try {
                    Ledgers ledger = get();
                    // If get() throws, this line is skipped and the headline keeps its previous
                    // text.
                    StkIO_ItemsBySupplier.this.setHeadLine("INWARD AND OUTWARD OF SUPPLIER | " + ledger.getLedgerName());
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(StkIO_ItemsBySupplier.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    @Override
    public void loadData() {
       SwingWorker<ArrayList<InvVoucher>, ArrayList<InvVoucher>> worker = new SwingWorker<ArrayList<InvVoucher>, ArrayList<InvVoucher>>() {

            @Override
            protected ArrayList<InvVoucher> doInBackground() throws Exception {
                long _id = StkIO_ItemsBySupplier.this.getId();
                long[] period = StkIO_ItemsBySupplier.this.getPeriod();
                // Returns the supplier summary rows for this id and period, which done() receives
                // through get().
                return new StkIOSummaryList().getItemIOSummaryOfSupplier(_id, period);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<InvVoucher> list = get();
                    // The list is stored with setIOList before setItems runs, so setItems works on
                    // the new rows.
                    setIOList(list);
                    setItems();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(StkIO_ItemsBySupplier.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        worker.execute();
    }

    @Override
    public void openItemIO(long itemId, long[] period) {
        new WindowOpener(this).OpenDown(new StkIO_ByItemId(itemId));
    }

}
