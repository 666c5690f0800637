/*
 * Lists one party's challans for the month given to the constructor, opens the selected challan
 * and previews a party report with items. loadData queries ChallanList.byParty on a scheduler
 * thread through a SwingWorker. done() fills the list, table, sum and ledger details in that
 * order. The first load waits 800 ms; done() sets delay to 0, so later loads start at once.
 */
package com.dordatix.rstudio.pos.cln;

import com.dordatix.desktop.print.preview.ui.PrintPreview;
import com.dordatix.desktop.utils.xtra.Duration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.challan.ChallanList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.dordatix.ui.pos.reports.party.Partywise_Invoices;

import uiAction.win.WindowOpener;

public class CLN_Partywise_InvList extends Partywise_Invoices {

    public CLN_Partywise_InvList(long ledgerId, String monthYY) {
        super(ledgerId, monthYY);
    }

    @Override
    public void setHeadline() {
       setHeadlinE("CHALLAN | BY PARTY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // getDuration gives the month's start in period[0] and end in period[1].
                long[] period = getDuration();
                list = new ChallanList()
                        .byParty(getPartyId(), period[0], period[1]).get();

                return null;
            }

            @Override
            protected void done() {
                setList(list);
                loadTable();
                loadSum();
                loadLedger();
                delay = 0;

            }

        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void viewDetail() {
        long[] period = getDuration();
        // Copies this list's period into the app-wide duration held by Duration.
        Duration.setAppDuration(period[0], period[1]);
    }

    @Override
    public void viewItems() {
       getDuration();
    }

    @Override
    public void openInvoice() {
        long _id  = getMasterId();
        // Opens the challan entry window for the selected voucher's master id.
        new WindowOpener(this).OpenDown(new Entr_Challan(_id));
    }

    @Override
    public void printReport() {
        
    }

    @Override
    public void printDetail() {
       long[] period = getDuration();
        // These keys are the parameters passed to the Jasper report; VCH_GROUP is cast to long
        // before it is stored.
        Map hm = new HashMap<>();
        hm.put("PAGE_TITLE", "SALES REPORT");
        hm.put("VCH_GROUP", (long) VchGroups.CHALLAN);
        hm.put("LEDGER_ID", getPartyId());
        hm.put("DATE_FROM", period[0]);
        hm.put("DATE_TO", period[1]);
        // The preview loads "pos_party_summary_with_item.jasper" with these parameters and opens
        // below this window.
        PrintPreview PT = new PrintPreview("pos_party_summary_with_item.jasper", hm, true);
        new WindowOpener(this).OpenDown(PT);
    }

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * Read only when a load is scheduled; done() sets it to 0.
     */
    long delay =800;
    
    
}
