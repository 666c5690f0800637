/*
 * Shows stock inward and outward summaries for the items of one brand id over a period.
 * setHeadline and loadData each start a SwingWorker. The background step queries by getId(), and
 * done(), on the event thread, calls get() and applies the result. Any failure is logged at SEVERE
 * instead of updating the view. The brand name is looked up through CategoryLoader, and choosing
 * an item opens its StkIO_ByItemId window.
 */
package com.dordatix.rstudio.inv.stkio;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.stock.StkIOSummaryList;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.stockio.StockIO_ItemsWithFilter;

import uiAction.win.WindowOpener;

public class StkIO_ItemsByBrand extends StockIO_ItemsWithFilter {

    public StkIO_ItemsByBrand(long id) {
        super(id);
    }

    @Override
    public void setHeadline() {
        SwingWorker<InvCategory, InvCategory> worker = new SwingWorker<InvCategory, InvCategory>() {
            @Override
            protected InvCategory doInBackground() throws Exception {
                long _id = StkIO_ItemsByBrand.this.getId();
                // The lookup runs off the event thread; an exception here reaches done() wrapped
                // in an ExecutionException.
                return new CategoryLoader().getById(_id).get();
            }
            @Override
            protected void done() {
                try {
                    InvCategory cat = get();
                    // On failure get() throws before this line, so the headline stays as it was.
                    StkIO_ItemsByBrand.this.setHeadLine("INWARD AND OUTWARD OF BRAND | " + cat.getCategoryName());
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(StkIO_ItemsByBrand.class.getName()).log(Level.SEVERE, null, ex);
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
                long _id = StkIO_ItemsByBrand.this.getId();
                long[] period = StkIO_ItemsByBrand.this.getPeriod();
                // Returns the brand summary rows for this id and period, which done() receives
                // through get().
                return new StkIOSummaryList().getItemIOSummaryOfBrands(_id, period);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<InvVoucher> list = get();
                    // setIOList stores the rows before setItems runs, so setItems works on the new
                    // list.
                    setIOList(list);
                    setItems();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(StkIO_ItemsByBrand.class.getName()).log(Level.SEVERE, null, ex);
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
