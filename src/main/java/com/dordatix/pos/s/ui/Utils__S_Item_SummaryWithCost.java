/*
 * Helper that fills a sold-item summary table with cost, tax-rebate and profit figures for a date
 * period, and can print or export it. Callers must set the date pickers and the table before
 * loading, because setTable caches the model and style that loadData, print and exportToXL use.
 * loadData queries the sale item summaries on a background worker; when it is done, each table row
 * is rebuilt on the event thread. print hands the table to a Jasper preview along with the dates
 * and a header-to-index map. exportToXL writes columns 1 to 15 and leaves out the item id.
 */
package com.dordatix.pos.s.ui;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.files.Table_XLSExport;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.dordatix.db.db.inv.stock.StkIOSummaryList;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;

import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__S_Item_SummaryWithCost {

    /**
     * frame is the parent for the print preview and export windows.
     */
    public Utils__S_Item_SummaryWithCost(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setDatePkrs(JXDatePicker pkrF, JXDatePicker pkrT) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;
    }

    public void setTable(JTable table) {
        this.table = table;
        // The cast requires the table to use a DefaultTableModel; any other model throws
        // ClassCastException.
        this.tModel = (DefaultTableModel) table.getModel();
        this.tStyle = new TableStyle(table);

        //Align value columns to right
        this.tStyle.cellAlignRight(QNTY);
        this.tStyle.cellAlignRight(COST_EXCL);
        this.tStyle.cellAlignRight(COST_INCL);
        this.tStyle.cellAlignRight(PRICE_EXCL);
        this.tStyle.cellAlignRight(PRICE_INCL);
        this.tStyle.cellAlignRight(PVALUE_EXCL);
        this.tStyle.cellAlignRight(PVALUE_INCL);
        this.tStyle.cellAlignRight(SVALUE_EXCL);
        this.tStyle.cellAlignRight(SVALUE_INCL);
        this.tStyle.cellAlignRight(GST_RBT);
        this.tStyle.cellAlignRight(S_RBT_VALUE);
        this.tStyle.cellAlignRight(PNL_EXCL);
        this.tStyle.cellAlignRight(PNL_INCL);
        this.tStyle.cellAlignRight(PNL_INCL_RBT);

        // Autoresize the table
        this.tStyle.autoResize();

    }

    public void loadData() {

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long[] period = DatePkrs.getPeriod(pkrF, pkrT);
                sList = new StkIOSummaryList().getItemSummarySale(VchGroups.SALE, period[0], period[1]);
                return null;
            }

            @Override
            protected void done() {
                setTableItem();
            }

        };

        // A single-thread executor runs the worker once. shutdown lets it finish and then releases
        // the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(worker);
        executor.shutdown();
    }

    private void setTableItem() {

        // Old rows are cleared first, so repeated loads replace the table contents rather than
        // append to them.
        tStyle.clearRows();

        for (InvVoucher vch : sList) {

            // Derived values per item: purchase value is cost times shipped quantity, the rebate
            // is half the total tax, and the three profit columns subtract purchase value from the
            // excl, incl and rebate-reduced sale totals. For example, cost incl 10, qty 3, total
            // incl 45 and tax 6 give purchase 30, rebate 3, sale after rebate 42, P/L incl 15 and
            // P/L after rebate 12.
            tModel.addRow(new Object[]{vch.getItemId(),
                vch.getItemName(),
                StockFactory.getShippedQnty(vch),
                Decimals.get2(vch.getCostExclTax()),
                Decimals.get2(vch.getCostInclTax()),
                Decimals.get2(vch.getPriceExclTax()),
                Decimals.get2(vch.getPriceInclTax()),
                Decimals.get2(vch.getCostExclTax() * vch.getQntyShipped()),
                Decimals.get2(vch.getCostInclTax() * vch.getQntyShipped()),
                Decimals.get2(vch.getItemTotalExclTax()),
                Decimals.get2(vch.getItemTotalInclTax()),
                Decimals.get2(vch.getTotalTax() / 2),
                Decimals.get2(vch.getItemTotalInclTax() - vch.getTotalTax() / 2),
                Decimals.get2(vch.getItemTotalExclTax() - (vch.getCostExclTax() * vch.getQntyShipped())),
                Decimals.get2(vch.getItemTotalInclTax() - (vch.getCostInclTax() * vch.getQntyShipped())),
                Decimals.get2((vch.getItemTotalInclTax() - vch.getTotalTax() / 2) - (vch.getCostInclTax() * vch.getQntyShipped()))
            });
        }

    }

    public void print() {

        Map<String, String> parms = new HashMap<>();
        parms.put("DATE_FROM", DatePkrs.getStrDate(pkrF));
        parms.put("DATE_TO", DatePkrs.getStrDate(pkrT));
        parms.put("PAGE_TITLE", "SOLD ITEM SUMMARY");

        // Header names come from the view, so they follow any column reordering the user made in
        // the table.
        for (int col = 0; col < table.getColumnCount(); col++) {
            parms.put(table.getColumnName(col), "COLUMN_" + col); // Putting an Indexed column header
        }

        // Preparing Preview Component
        String fileGroup = "pos_sale_item_summary_with_cost";
        Print_JTable PT = new Print_JTable(fileGroup, fileGroup + ".jasper", parms, table);
        new WindowOpener(frame).Open(PT);

    }

    public void exportToXL() {

        // Header i labels table column columns[i], so the two arrays must stay the same length and
        // in the same order.
        String[] headers = {"ITEM NAME",
            "QUANTITY",
            "PUR PRICE",
            "PURCHASE PRICE (INCL)",
            "SALE RATE (EXCL)",
            "SALE RATE (INCL)",
            "PURCHASE VALUE (EXCL TAX)",
            "PURCHASE VALUE (INCL TAX)",
            "SALE VALUE",
            "SALE VALUE (INCL TAX)",
            "TAX REBATE",
            "SALE AFTER CONCESSION",
            "P/L ON EXCL. VALUE",
            "P/L ON INCL. VALUE",
            "P/L AFTER REBATE"};

        // Column 0, the item id, is not exported.
        int[] columns = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * Model column indexes. The value order in setTableItem's addRow must match them.
     */
    private static short ITEM_ID = 0;
    private static short ITEM_NAME = 1;
    private static short QNTY = 2;
    private static short COST_EXCL = 3;
    private static short COST_INCL = 4;
    private static short PRICE_EXCL = 5;
    private static short PRICE_INCL = 6;
    private static short PVALUE_EXCL = 7;
    private static short PVALUE_INCL = 8;
    private static short SVALUE_EXCL = 9;
    private static short SVALUE_INCL = 10;
    private static short GST_RBT = 11;
    private static short S_RBT_VALUE = 12;
    private static short PNL_EXCL = 13;
    private static short PNL_INCL = 14;
    private static short PNL_INCL_RBT = 15;

    long[] period = {0, 0};
    /**
     * Replaced by the worker thread and read in done(), only after the background step has
     * finished.
     */
    ArrayList<InvVoucher> sList = new ArrayList<>();

    JXDatePicker pkrF;
    JXDatePicker pkrT;

    TableStyle tStyle;
    JTable table;
    DefaultTableModel tModel;
    JInternalFrame frame;

}
