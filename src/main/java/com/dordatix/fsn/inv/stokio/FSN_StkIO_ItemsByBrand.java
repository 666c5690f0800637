/*
 * Shows per-item inward and outward totals for one brand over the selected period. The id passed
 * to the constructor is used both to look up the brand for the headline and to fetch the summary.
 * setHeadline and loadData each run their own background worker and update the window on the event
 * thread. They share no state here, so either may finish first. Failures in either worker are
 * logged, and the headline or item list is left unset.
 */
package com.dordatix.fsn.inv.stokio;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.StkIOSummaryList;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.inv.stockio.StockIO_ItemsWithFilter;

public class FSN_StkIO_ItemsByBrand extends StockIO_ItemsWithFilter {

    public FSN_StkIO_ItemsByBrand(long id) {
        super(id);
    }

    @Override
    public void setHeadline() {
        // The brand id is looked up among the brands, and the brand's name becomes the headline.
        SwingWorker<SundryMaster, SundryMaster> worker = new SwingWorker<SundryMaster, SundryMaster>() {

            @Override
            protected SundryMaster doInBackground() throws Exception {
                // getId returns the id handed to the superclass; here it is treated as a brand's
                // master id.
                long _id = getId();
                return new SundryMasterLoader().getById(_id);
            }

            @Override
            protected void done() {
                try {
                    SundryMaster brand = get();
                    // The headline is set only after the lookup finishes, so until then the window
                    // shows whatever headline it had before.
                    setHeadLine("INWARD AND OUTWARD OF BRAND | " + brand.getMasterName());
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(FSN_StkIO_ItemsByBrand.class.getName()).log(Level.SEVERE, null, ex);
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
                // The same id that named the headline selects the brand whose items are summed.
                long _id = getId();
                long[] period = getPeriod();
                // The summary covers only the selected period; it is fetched once per call and not
                // cached.
                return new StkIOSummaryList().getItemIOSummaryOfBrands(_id, period);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<InvVoucher> list = get();
                    // The list is stored before setItems runs, since setItems is called right
                    // after to fill the table from it.
                    setIOList(list);
                    setItems();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(FSN_StkIO_ItemsByBrand.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

}
