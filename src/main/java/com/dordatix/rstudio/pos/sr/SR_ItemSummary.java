/*
 * Summarises returned items, built on Item_Summary with the SALE_RETURN group. Enter opens
 * SR_ItemDetail for the selected item over the period from getDuration. print fills a Jasper
 * parameter map from the date pickers and table headers and previews it with Print_JTable.
 */
package com.dordatix.rstudio.pos.sr;

import com.dordatix.desktop.print.preview.ui.Print_JTable;

import java.util.HashMap;
import java.util.Map;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.items.Item_Summary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;

public class SR_ItemSummary extends Item_Summary {

    public SR_ItemSummary() {
        super(VchGroups.SALE_RETURN, "SALE RETURN");
    }

    @Override
    public void setHeadline() {
        getLHeadLine().setText("SALE RETURN ITEM SUMMARY");
    }

    @Override
    public void setTableKeys() {

        TableKeysAction tKey = new TableKeysAction(getTable());
        // The period is read when Enter is pressed, so the detail window uses the range shown at
        // that moment.
        tKey.onENTER(() -> {
            long[] period = getDuration();
            new WindowOpener(this).OpenDown(new SR_ItemDetail(getItemId(),period[0], period[1]));
        });

    }

    @Override
    public void print() {

        Map<String, String> hm = new HashMap<>();

        hm.put("DATE_FROM", DatePkrs.getStrDate(getFromPkr()));
        hm.put("DATE_TO", DatePkrs.getStrDate(getToPkr()));
        hm.put("PAGE_TITLE", "RETURNED ITEM SUMMARY");

        // Each header name maps to its position; for example, the header in column 3 gets
        // "COLUMN_3". Two columns with the same header keep only the later index, and a header
        // equal to DATE_FROM, DATE_TO or PAGE_TITLE replaces that entry.
        for (int col = 0; col < getTable().getColumnCount(); col++) {
            hm.put(getTable().getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/pos_sold_item_summary.jasper";

        Print_JTable PT = new Print_JTable(fileName, hm, getTable());
        new WindowOpener(this).OpenDown(PT);

    }

}
