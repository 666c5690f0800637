/*
 * Lists sale returns for a date range or a search string. loadData and search fetch
 * InvVoucherMaster rows through SalesRList on a worker thread, and done() shows them with
 * setItems, setTableItems and setTotal. Enter opens the return in SaleR, and delete opens a Delete
 * window, both through WindowOpener. setColumns renames and enables two columns and hides a fixed
 * set of others before passing the list back under the "sr-datewise" key.
 */
package com.dordatix.rstudio.pos.sr;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.saleR.SalesRList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class SR_Datewise extends Datewise {

    @Override
    public void setHeadLine() {
        setTitlE("SALE RETURN | DATEWISE");
    }

    @Override
    public void loadData() {
        // done() runs on the event thread only after doInBackground finishes, so it sees the new
        // list. If the query throws, the old list is shown again.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // Index 0 of the period is the start and index 1 the end, in the order byDate
                // takes them.
                long[] period = getPeriod();
                list = new SalesRList().byDate(period[0], period[1]).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
            }

        };

        // The worker runs as a Runnable on a single-thread scheduler after daley milliseconds.
        // shutdown does not cancel that delayed task; it only lets the thread end once the task is
        // done.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void search(String sea) {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                list = new SalesRList().search(sea).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
            }

        };

        // Unlike loadData, search is not delayed and uses SwingWorker's own executor.
        worker.execute();
    }

    @Override
    public void printReport() {
        print("SALES RETURN", "sr_datewise", "sr_datewise.jasper");
    }

    @Override
    public void onEnter(long vchId, boolean isCs) {
        new WindowOpener(this).OpenDown(new SaleR(vchId));
    }

    @Override
    public void onCtrlT(long vchId) {
    }

    @Override
    public void onDel(long vchId) {

        new WindowOpener(this).OpenDown(new Delete(vchId));

    }

    @Override
    public void setColumns() {

        // Every index used here must exist in the inherited list, so it needs at least 57 columns,
        // or get throws IndexOutOfBoundsException.
        ArrayList<TableColumnCtrl> cols = getTColumns();
        // Columns 11 and 12 get new headings and are switched on with the flag value "Y", while
        // SO_Datewise hides these same two positions.
        cols.get(11).setColName("ORG INV. NO");
        cols.get(12).setColName("ORG INV. DT");
        cols.get(11).setIsActive("Y");
        cols.get(12).setIsActive("Y");
        cols.get(13).setIsAlwaysHidden(true);
        cols.get(14).setIsAlwaysHidden(true);
        cols.get(15).setIsAlwaysHidden(true);
        cols.get(16).setIsAlwaysHidden(true);
        cols.get(17).setIsAlwaysHidden(true);
        
        // With the lines around it, positions 13 through 25 are all hidden. Unlike the sales order
        // list, position 38 stays visible here.
        cols.get(19).setIsAlwaysHidden(true);
        cols.get(18).setIsAlwaysHidden(true);
        cols.get(29).setIsAlwaysHidden(true);
        cols.get(30).setIsAlwaysHidden(true);
        cols.get(31).setIsAlwaysHidden(true);
        cols.get(32).setIsAlwaysHidden(true);
        cols.get(33).setIsAlwaysHidden(true);
        cols.get(36).setIsAlwaysHidden(true);
        cols.get(39).setIsAlwaysHidden(true);
        cols.get(40).setIsAlwaysHidden(true);
        cols.get(20).setIsAlwaysHidden(true);
        cols.get(21).setIsAlwaysHidden(true);
        cols.get(22).setIsAlwaysHidden(true);
        cols.get(23).setIsAlwaysHidden(true);
        cols.get(24).setIsAlwaysHidden(true);
        cols.get(25).setIsAlwaysHidden(true);
        cols.get(53).setIsAlwaysHidden(true);
        cols.get(54).setIsAlwaysHidden(true);
        cols.get(55).setIsAlwaysHidden(true);
        cols.get(56).setIsAlwaysHidden(true);
        
        setTColumns("sr-datewise", cols);

    }

    /**
     * Fixed at 800 ms here, so every loadData call waits the same time.
     */
    long daley = 800;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
}
