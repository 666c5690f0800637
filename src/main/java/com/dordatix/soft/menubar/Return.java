/*
 * Builds the "Return" menu, covering sale returns, purchase returns and debit notes, each with an
 * entry screen and several summary views. The constructor stores the desktop pane, init creates
 * the items and lays them out, and actions then attaches one listener per item. A click constructs
 * the matching window and passes it to a new WindowOpener, either built with the pane and called
 * with OpenDown, or built without arguments and called with openDown(desktopPane, window).
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.pr.PR_Datewise;
import com.dordatix.rstudio.pos.pr.PR_ItemSummary;
import com.dordatix.rstudio.pos.pr.PR_PartySummary;
import com.dordatix.rstudio.pos.sr.SR_Datewise;
import com.dordatix.rstudio.pos.sr.SR_ItemSummary;
import com.dordatix.rstudio.pos.sr.SR_PartySummary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.dordatix.ui.pos.drnote.ui.DrNote_Datewise;
import px.dordatix.ui.pos.entr.ui.DrNote;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.dordatix.ui.pos.purchaseR.ui.PR_MonthlySummary;
import com.dordatix.rstudio.pos.sr.SR_MonthlySummary;

import uiAction.win.WindowOpener;

public class Return extends JMenu {

    /**
     * Passed to every WindowOpener the listeners create; read when an item fires, not when the
     * listener is attached.
     */
    JDesktopPane desktopPane;
    JMenuItem Sale_Return;
    JMenuItem Sale_Return_Datewise;
    JMenuItem SR_Monthly;
    JMenuItem SR_PartySummary;
    JMenuItem SR_ItemSummary;
    JMenuItem Purchase_Return;
    JMenuItem Purchase_Return_Datewise;
    JMenuItem PR_Monthly;
    JMenuItem PR_PartySummary;
    JMenuItem PR_ItemSummary;
    JMenuItem DrNote;
    JMenuItem DrNote_Datewise;

    /**
     * init runs before actions because actions attaches listeners to the item fields that init
     * assigns.
     */
    public Return(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    /**
     * Sets the caption and creates the twelve items, then adds all of them in three
     * separator-divided groups.
     */
    private void init() {
        this.setText("Return");
        Sale_Return = new JMenuItem("Sale Return");
        Sale_Return_Datewise = new JMenuItem("Sale Return | Datewise View");
        SR_Monthly = new JMenuItem("Sale Return | Monthly Summary");
        SR_PartySummary = new JMenuItem("Sale Return | Party Summary");
        SR_ItemSummary = new JMenuItem("Sale Return | Item Summary");

        Purchase_Return = new JMenuItem("Purchase Return");
        Purchase_Return_Datewise = new JMenuItem("Purchase Return | Datewise View");
        PR_Monthly = new JMenuItem("Purchase Return | Monthly Summary");
        PR_PartySummary = new JMenuItem("Purchase Return | Party Summary");
        PR_ItemSummary = new JMenuItem("Purchase Return | Item Summary");

        DrNote = new JMenuItem("Debit Note | Invoice Mode");
        DrNote_Datewise = new JMenuItem("Debit Note Datewise View");

        // Sale return group: entry, datewise, monthly, party and item summaries, in that order in
        // the menu.
        add(Sale_Return);
        add(Sale_Return_Datewise);
        add(SR_Monthly);
        add(SR_PartySummary);
        add(SR_ItemSummary);

        add(new JSeparator());
        // Purchase return group mirrors the sale return group entry for entry.
        add(Purchase_Return);
        add(Purchase_Return_Datewise);
        add(PR_Monthly);
        add(PR_PartySummary);
        add(PR_ItemSummary);

        add(new JSeparator());
        // Debit note group: entry screen in invoice mode followed by its datewise view.
        add(DrNote);
        add(DrNote_Datewise);

    }

    /**
     * Each listener builds a new window on every click, so repeated clicks never reuse an earlier
     * window object.
     */
    private void actions() {

        Sale_Return.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new SaleR()));
        Sale_Return_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new SR_Datewise()));
        // Both monthly summaries, this one and PR_Monthly, use the no-argument opener with the
        // pane passed to openDown; the other views pass the pane to the opener's constructor.
        SR_Monthly.addActionListener(e -> new WindowOpener().openDown(desktopPane, new SR_MonthlySummary()));
        SR_PartySummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new SR_PartySummary()));
        SR_ItemSummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new SR_ItemSummary()));

        // Anonymous-class form of the same call pattern used by the lambda listeners around it.
        Purchase_Return.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new PurchaseR());
            }
        });
        Purchase_Return_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new PR_Datewise()));
        PR_Monthly.addActionListener(e -> new WindowOpener().openDown(desktopPane, new PR_MonthlySummary()));
        PR_PartySummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new PR_PartySummary()));
        PR_ItemSummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new PR_ItemSummary()));

        // Debit note items open their entry screen and datewise list through OpenDown on an opener
        // built with the pane.
        DrNote.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new DrNote()));
        DrNote_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new DrNote_Datewise()));

    }
}
