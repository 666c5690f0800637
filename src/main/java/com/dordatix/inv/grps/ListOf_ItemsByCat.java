/*
 * Lists the items of one category. The constructor passes the category id to ListOf_Items, and
 * getFiltId returns it. setHeadLine loads that category and puts its name in the title. loadData
 * fetches the category's items and hands them to setItemList. Both run their database call in a
 * SwingWorker's doInBackground and apply the result in done().
 */
package com.dordatix.inv.grps;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.book.inv.master.lists.ListOf_Items;
import px.dordatix.db.db.inv.category.CatsLoader;
import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.ViewInventory;

public class ListOf_ItemsByCat extends ListOf_Items {

    public ListOf_ItemsByCat(long catId) {
        super(catId);
    }

    @Override
    public void setHeadLine() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                category = new CatsLoader().getById(getFiltId()).get();
                return null;
            }

            @Override
            protected void done() {
                setTitlE("LIST OF ITEM BY CATEGORY", category.getCategoryName());
            }
        };
        worker.execute();
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The result is kept in the list field so that done() can pass it to setItemList.
                list = new InvMinList().byCategory(getFiltId());
                return null;
            }

            @Override
            protected void done() {
                setItemList(list);
                daley = 0;
            }
        };
        // Only the first load waits daley milliseconds (800 at start), because done() resets daley
        // to 0. The scheduler thread calls the worker's run(), which runs doInBackground on that
        // thread and done on the event thread. Calling shutdown right after schedule still lets
        // the delayed task run, and then releases the thread.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    ArrayList<ViewInventory> list = new ArrayList<>();
    InvCategory category;
    long daley = 800;
}
