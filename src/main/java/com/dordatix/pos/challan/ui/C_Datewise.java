/*
 * Shows challans for a date range or a text search. loadData reads the period from getPeriod and
 * queries ChallanList.byDate. search queries ChallanList.search with the text. Both put the result
 * in the list field and then call setItems, setTableItems and setTotal in that order on the event
 * thread. Enter on a row opens Entr_Challan for that id, and Delete opens the Delete window for
 * it.
 */
package com.dordatix.pos.challan.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.challan.ChallanList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.xrpts.pos.cmn.DatewiseS;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class C_Datewise extends DatewiseS {
    

    @Override
    public void setHeadLine() {
        setTitlE("CHALLAN DATEWISE");
    }

    @Override
    public void loadData() {
        SwingWorker<Void,Void> worker = new SwingWorker<>(){
            @Override
            protected Void doInBackground() throws Exception {
                // period[0] is the start of the range and period[1] is its end, as passed to
                // byDate.
                long[] period = getPeriod();
                
                list = new ChallanList()
                        .byDate(
                                period[0],
                                period[1]
                        ).get();
                return null;
            }
            @Override
            protected void done() {
               setItems(list);
               setTableItems();
               setTotal();
               daley=0;
            }
        };
        // The first date load waits daley milliseconds (800 at start); done() sets it to 0, so
        // later loads start at once. The worker runs on the scheduler's single thread, and
        // shutdown still lets this delayed task run.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void search(String text) {
        SwingWorker<Void,Void> worker = new SwingWorker<>(){
            @Override
            protected Void doInBackground() throws Exception {
                
                list = new ChallanList()
                        .search(
                                text
                        ).get();
                return null;
            }
            @Override
            protected void done() {
               setItems(list);
               setTableItems();
               setTotal();
            }
        };
        // Unlike loadData, search starts at once with no delay.
        worker.execute();
    }

    @Override
    public void printReport() {
        // The report title, the report key and the compiled Jasper file name are passed to print
        // in that order.
        print("CHALLAN REPORT", "pos_datewise", "pos_datewise.jasper");
    }

    @Override
    public void setTblActions() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        
        tKey.onENTER(()->{
            
            new WindowOpener(this).OpenDown(new Entr_Challan(getId()));
            
        });
        
        tKey.onDELETE(()->{
            new WindowOpener(this).OpenDown(new Delete(getId()));
        });
        
    }
    
    long daley = 800;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

}
