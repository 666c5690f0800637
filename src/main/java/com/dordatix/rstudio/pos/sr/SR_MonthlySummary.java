/*
 * Shows sale-return totals month by month. loadData starts a plain thread that queries one summary
 * voucher per month from getMonths, writes each into the table row of the same index, and computes
 * the total after the last month. Enter stores the selected row's duration as the app duration and
 * opens SR_Datewise. printReport previews the table with a monthly-summary Jasper report.
 */
package com.dordatix.rstudio.pos.sr;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;

import java.util.List;
import java.util.Map;

import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.cmn.MonthlySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class SR_MonthlySummary extends MonthlySummary {

    @Override
    public void setTitle() {
        getLTitle().setText("SALE RETURN | MONTHLY SUMMARY");
    }

    @Override
    public void loadData() {
        new Thread(() -> {
            loadSummary();
        }).start();
    }

    private void loadSummary() {

        List<FYMonths.FYDates> mList = getMonths();
        InvVoucherMaster master;

        // Row i of the table matches month i of the list, so the month order decides the row
        // order. One query is made per month, for example twelve for a twelve-month list.
        for (int i = 0; i < mList.size(); i++) {
            long first = mList.get(i).getDatFrom();
            long last = mList.get(i).getDatTo();
            master = new VchMasterLoader().byDatewiseSummary(first, last, VchGroups.SALE_RETURN).get();
            updateTableRow(master, i);
        }

        // Called only after every month row is written, so the total covers all of them.
        loadTotal();

    }

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            long[] du = getDuration();
            // The app duration is set before SR_Datewise is constructed, so the new window is
            // created with the selected range already in place.
            Duration.setAppDuration(du[0], du[1]);
            new WindowOpener(this).OpenDown(new SR_Datewise());
        });

        tKey.onI(() -> {
        });
        tKey.onP(() -> {
        });
    }

    @Override
    public void printReport() {
        // getPrintMap is used as a raw Map; putting TITLE replaces any TITLE entry it already
        // held.
        Map map = getPrintMap();
        map.put("TITLE", "MONTHLY RETURN SUMMARY");
        Print_JTable PT = new Print_JTable("pos_monthly_summary", "pos_monthly_summary.jasper", map, getTable());
        new WindowOpener(this).OpenDown(PT);
    }

}
