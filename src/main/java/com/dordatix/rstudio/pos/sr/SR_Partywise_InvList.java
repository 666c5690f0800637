/*
 * Lists one party's sale-return invoices for a month. The ledger id and month string go to
 * Partywise_Invoices. loadData fetches matching vouchers through SalesRList.byParty on a worker
 * thread, and done() fills the table, sums and ledger details. openInvoice opens the selected
 * voucher in SaleR, and viewDetail stores the period as the app duration. printDetail previews a
 * party report with items, using the ids and the period as Jasper parameters.
 */
package com.dordatix.rstudio.pos.sr;

import com.dordatix.desktop.print.preview.ui.PrintPreview;
import com.dordatix.desktop.utils.xtra.Duration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.saleR.SalesRList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.dordatix.ui.pos.reports.party.Partywise_Invoices;

import uiAction.win.WindowOpener;

public class SR_Partywise_InvList extends Partywise_Invoices {

    public SR_Partywise_InvList(long ledgerId, String monthYear) {
        super(ledgerId, monthYear);
    }

    @Override
    public void setHeadline() {
        setHeadlinE("SALE RETURN | BY PARTY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                // getDuration gives the start at index 0 and the end at index 1, passed with the
                // party id to byParty.
                long[] period = getDuration();
                list = new SalesRList().byParty(getPartyId(), period[0], period[1]).get();

                return null;
            }

            @Override
            protected void done() {
                // setList comes first, so loadTable, loadSum and loadLedger all run after the new
                // list is set. If the query threw, the previous list is used.
                setList(list);
                loadTable();
                loadSum();
                loadLedger();
                // After the first completed load, later calls schedule with 0 ms instead of 800.
                delay = 0;
            }

        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The task runs on a single-thread scheduler after delay milliseconds; shutdown does not
        // cancel it.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void viewDetail() {
        long[] period = getDuration();
        Duration.setAppDuration(period[0], period[1]);
    }

    @Override
    public void viewItems() {
        getDuration();
    }

    @Override
    public void openInvoice() {
        long _id = getMasterId();
        new WindowOpener(this).OpenDown(new SaleR(_id));
    }

    @Override
    public void printReport() {
    }

    @Override
    public void printDetail() {
        long[] period = getDuration();

        Map hm = new HashMap<>();
        hm.put("PAGE_TITLE", "SALES RETURN REPORT");
        // The group constant is cast to long so it is stored as a Long, like LEDGER_ID and the two
        // dates.
        hm.put("VCH_GROUP", (long) VchGroups.SALE_RETURN);
        hm.put("LEDGER_ID", getPartyId());
        hm.put("DATE_FROM", period[0]);
        hm.put("DATE_TO", period[1]);

        // Unlike the Print_JTable previews, no table is passed here, only the report file, the
        // parameter map and a flag.
        PrintPreview PT = new PrintPreview("pos_party_summary_with_item.jasper", hm, true);
        new WindowOpener(this).OpenDown(PT);
    }

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * Starts at 800 ms and is set to 0 by the first done().
     */
    long delay = 800;
}
