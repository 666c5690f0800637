/*
 * Lists the items of one group. The group id goes to ListOf_Items through the constructor and
 * comes back from getFiltId. setHeadLine loads the group with GrpsLoader and shows its group name
 * in the title. loadData fetches the group's items through InvMinList.byGroup and hands them to
 * setItemList. Each database call runs in a SwingWorker, and its result is applied in done().
 */
package com.dordatix.inv.grps;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.book.inv.master.lists.ListOf_Items;
import px.dordatix.db.db.inv.category.GrpsLoader;
import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.ViewInventory;

public class ListOf_ItemsByGrp extends ListOf_Items {

    public ListOf_ItemsByGrp(long grpId) {
        super(grpId);
    }

    @Override
    public void setHeadLine() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                category = new GrpsLoader().getById(getFiltId()).get();
                return null;
            }

            @Override
            protected void done() {
                setTitlE("LIST OF ITEM BY GROUP", category.getGroupName());
            }
        };
        worker.execute();
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The result is kept in the list field because done() runs later, on the event
                // thread, and reads it from there.
                list = new InvMinList().byGroup(getFiltId());
                return null;
            }

            @Override
            protected void done() {
                setItemList(list);
                daley = 0;
            }
        };
        // The first load is delayed by daley milliseconds (800 at start). done() then sets daley
        // to 0, so later reloads start at once. After shutdown, the already scheduled task still
        // runs, and the scheduler's thread ends once it finishes.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, daley, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    ArrayList<ViewInventory> list = new ArrayList<>();
    InvCategory category;
    long daley = 800;
}
