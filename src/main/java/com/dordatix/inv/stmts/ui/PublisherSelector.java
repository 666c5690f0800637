/*
 * Lets the user pick a publisher. loadData searches the sundry masters of type "BOOK_PUBLISHER"
 * for the keyword in a SwingWorker and fills the list in done(). In the result table, Enter opens
 * Inv_Stmt_By_Publisher for the selected id and Backspace returns focus to the search field.
 */
package com.dordatix.inv.stmts.ui;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.xtra.SundryMaster;
import px.dordatix.ui.extr.master.SundryMasterSelector;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class PublisherSelector extends SundryMasterSelector {

    @Override
    public void setHeadLine() {
        setTitlE("SELECT PUBLISHER");
    }

    @Override
    public void loadData(String keyword) {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Each call replaces the master field with a new search result.
                master = new SundryMasterLoader().search("BOOK_PUBLISHER", keyword);
                return null;
            }

            @Override
            protected void done() {
                setList(master);
            }
        };
        worker.execute();
    }

    @Override
    public void tableActions(JTable table, JTextField TF_Search) {
        TableKeysAction tKey = new TableKeysAction(table);

        // Backspace jumps back to the search field so the user can change the keyword.
        tKey.onBACKSPACE(() -> {
            TF_Search.grabFocus();
        });

        tKey.onENTER(() -> {
            // getId() supplies the id of the selected row, which becomes the publisher id for the
            // statement.
            new WindowOpener(this).OpenDown(new Inv_Stmt_By_Publisher(getId()));
        });
    }

    ArrayList<SundryMaster> master = new ArrayList<>();
}
