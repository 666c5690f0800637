/*
 * Shows the closing stock of every item in one group, named by the filter id given to the
 * constructor, as a table with a quantity total, a headline with the group name and a print
 * action. loadData and loadZeroStock run their query on a SwingWorker started by a one-shot
 * single-thread scheduler, then fill the table in done(). Both write the shared stockList field.
 * Only loadData also fills category, which the headline and print() read. The first load waits 500
 * ms; done() sets delay to 0, so each later call starts at once.
 */
package com.dordatix.rstudio.inv.stock;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.xrpts.inv.stock.Closing_Stocks_OfItems;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class ClStk_AllItems_ByGroup extends Closing_Stocks_OfItems {

    public ClStk_AllItems_ByGroup(long filterId) {
        super(filterId);

    }

    @Override
    public void loadByCat(long catId) {

    }

    @Override
    public void loadByGrp(long grpId) {

    }

    @Override
    public void onBrandFilter(long brandId) {

    }

    @Override
    public void onMethodChange(int value) {

    }

    @Override
    public void onKeyEnter(long itemId) {

        // Enter opens StkIO_ByItemId for the selected item below this window.
        new WindowOpener(this).OpenDown(new StkIO_ByItemId(itemId));
    }

    @Override
    public void onKeyO(long itemId) {

    }

    @Override
    public void onKeyS(long itemId) {

    }

    @Override
    public void onKeyCtrlEnter(long itemId) {
        new WindowOpener(this).OpenDown(new Inventory_Updater(itemId));
    }

    @Override
    public void setColumns() {
        // The inherited column list is passed back unchanged, so this report hides no columns.
        colCtl = getTColumns();
        setTColumns(colCtl);
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long fId = getFilterId();
                // The same filter id selects the group's stock rows and the category whose name
                // goes into the headline.
                stockList = new ClosingStockLoader().getClosingStock_FilterGroup(fId);
                // Until this runs, category is the default InvCategory, so print() before the
                // first load finishes uses that object's name.
                category = new CategoryLoader().getById(fId).get();

                return null;
            }

            @Override
            protected void done() {

                setItemList(stockList);
                setTableItems();
                setTotalQnty();
                setHeadLine("CLOSING/CURRENT STOCK | " + category.getCategoryName());

                // After the first completed load, later reloads are scheduled with no delay.
                delay = 0;

            }
        };

        // SwingWorker is a Runnable, so the scheduler thread runs doInBackground and done() is
        // posted to the Swing event thread. Calling shutdown right after schedule still lets the
        // pending delayed task run, because that is the executor's default.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void loadZeroStock(int qty) {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long fId = getFilterId();
                stockList = new ClosingStockLoader().getClosingStock_FilterGroup(fId);

                return null;
            }

            @Override
            protected void done() {
                // Keeps only rows below qty; with qty 1, rows at 0 and -3 stay while rows at 1 and
                // 5 are dropped.
                ArrayList<InvStock> stks = new ArrayList<>();
                for (InvStock stk : stockList) {
                    if (stk.getClosingStock() < qty) {
                        stks.add(stk);
                    }
                }
                // stockList now holds only the filtered rows, so the totals below count just
                // those.
                stockList = new ArrayList<>(stks);

                setItemList(stockList);
                setTableItems();
                setTotalQnty();
                delay = 0;

            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void print() {
        
        // The group name comes from the last loadData; loadZeroStock does not refresh category.
        printRpt("CLOSING STOCK", "GROUP : "+category.getCategoryName(), "inv_closing_stock");
        
    }
    
    
    
    /**
     * The first load waits 500 ms; done() in either loader sets this to 0.
     */
    long delay = 500;
    InvCategory category = new InvCategory();
    ArrayList<InvStock> stockList = new ArrayList<>();
    ArrayList<TableColumnCtrl> colCtl = new ArrayList<>();

}
