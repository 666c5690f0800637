/*
 * Lists the stock rows that Stock_ListLoader.getLowStock returns for a quantity and hides a fixed
 * set of columns. loadAll fetches on a SwingWorker run by a one-shot scheduler. The first call
 * waits 800 ms; done() sets millis to 0, so later calls start at once, and then shows the list.
 */
package com.dordatix.rstudio.inv.stock;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Negative_Stocks;

import uistyle.table.style.TableColumnCtrl;

public class ClStk_Negative extends Negative_Stocks {

    @Override
    public void loadAll(int qnty) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {             
            @Override
            protected Void doInBackground() throws Exception {
               
                stklist = new Stock_ListLoader().getLowStock(qnty);
                                return null;
            }

            @Override
            protected void done() {
                millis= 0;
                setList(stklist);
                setTableItems();
            }
        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, millis, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> colCtl = getTColumns();
        // Hides the inherited columns at positions 7, 8, 12, 15, 16 and 17. The list needs at
        // least 18 entries, or get throws IndexOutOfBoundsException.
        colCtl.get(7).setIsAlwaysHidden(true);
        colCtl.get(8).setIsAlwaysHidden(true);
        colCtl.get(12).setIsAlwaysHidden(true);
        colCtl.get(15).setIsAlwaysHidden(true);
        colCtl.get(16).setIsAlwaysHidden(true);
        colCtl.get(17).setIsAlwaysHidden(true);

        setTColumns(colCtl);          
        
    }
    
    ArrayList<InvStock> stklist = new ArrayList<>();
    long millis = 800;
}
