/*
 * Builds the "Purchase" menu, covering purchase entry, purchase reports grouped by date, month,
 * party, item, group, category and brand, and goods received notes. The constructor stores the
 * desktop pane, then init creates, keys and lays out the items, then actions attaches a listener
 * to each one. Every listener constructs a fresh window and hands it to a WindowOpener in one of
 * two forms: a no-argument opener called with openDown(desktopPane, window), or an opener built
 * with the pane and called with OpenDown or Open(window).
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.grn.GRN_Datewise;
import com.dordatix.rstudio.pos.p.P_BrandSummary;
import com.dordatix.rstudio.pos.p.P_CatSummary;
import com.dordatix.rstudio.pos.p.P_Datewise;
import com.dordatix.rstudio.pos.p.P_GrupSummary;
import com.dordatix.rstudio.pos.p.P_ItemSummary;
import com.dordatix.rstudio.pos.p.P_MonthlySummary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.dordatix.ui.pos.entr.ui.Entr_GRN;
import px.dordatix.ui.pos.purchase.ui.Item_List_ByParty;
import px.dordatix.ui.pos.purchase.ui.Item_Summary_ByParty;
import px.dordatix.ui.pos.purchase.ui.P_Party_Summary;
import px.supermart.pos.entr.ui.RStudio_Entr_P;

import uiAction.win.WindowOpener;

public class Purchase extends JMenu {

    /**
     * Read by each listener at click time and passed on to WindowOpener, either through its
     * constructor or as the first argument of openDown.
     */
    JDesktopPane desktopPane;
    JMenuItem Purchase;
    JMenuItem Purchase_Datewise;
    JMenuItem Purchase_Monthly;
    JMenuItem Party_Summary;
    JMenuItem Purchase_ItemSummary;
    JMenuItem Purchase_ItemGroupSummary;
    JMenuItem Purchase_ItemCategorySummary;
    JMenuItem itemBrandSummary;
    JMenuItem Purchase_Item_By_Party_Summary;
    JMenuItem Purchase_Item_By_Party_Details;
    /**
     * Of this group, init creates and adds only Grn and Grn_Datewise.
     */
    JMenuItem Purchase_Order, Purchase_Order_Datewise, Purchase_Order_Partywise, Grn, Grn_Datewise;

    /**
     * actions depends on init having created every item field it touches, so the call order must
     * stay init then actions.
     */
    public Purchase(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    /**
     * Creates the items, gives the two main purchase items keyboard shortcuts, then adds them in
     * four groups split by separators.
     */
    private void init() {
        this.setText("Purchase");
        Purchase = new JMenuItem("Purchase");
        Purchase_Datewise = new JMenuItem("Purchase | Datewise View");
        Purchase_Monthly = new JMenuItem("Purchase | Monthly Summary");
        Party_Summary = new JMenuItem("Purchase | Party Summary");

        Purchase_ItemSummary = new JMenuItem("Purchase | Item Summary");
        Purchase_ItemGroupSummary = new JMenuItem("Purchase | Item Group Summary");
        Purchase_ItemCategorySummary = new JMenuItem("Purchase | Item Category Summary");
        itemBrandSummary = new JMenuItem("Purchase | Item Brand Summary");
        Purchase_Item_By_Party_Summary = new JMenuItem("Purchase | Item By Party Summary");
        Purchase_Item_By_Party_Details = new JMenuItem("Purchase | Item By Party Details");
        Grn = new JMenuItem("GR Note");
        Grn_Datewise = new JMenuItem("GR Note Datewise");

        // F4 alone fires the purchase entry item and Ctrl+F4 the datewise view; Swing runs an
        // item's accelerator without the menu being opened, as long as the menu sits in the
        // window's menu bar.
        Purchase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        Purchase_Datewise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.CTRL_DOWN_MASK));

        // Group order in the menu: entry and date, month and party views; item, group, category
        // and brand summaries; item-by-party summary and details; then the two GR note items.
        add(Purchase);
        add(Purchase_Datewise);
        add(Purchase_Monthly);
        add(Party_Summary);
        add(new JSeparator());
        add(Purchase_ItemSummary);
        add(Purchase_ItemGroupSummary);
        add(Purchase_ItemCategorySummary);
        add(itemBrandSummary);
        
        add(new JSeparator());
        add(Purchase_Item_By_Party_Summary);
        add(Purchase_Item_By_Party_Details);

        add(new JSeparator());
        add(Grn);
        add(Grn_Datewise);

    }

    /**
     * Each click constructs a new report or entry window, so no window object is shared between
     * clicks.
     */
    private void actions() {

        Purchase.addActionListener(e -> new WindowOpener().openDown(desktopPane, new RStudio_Entr_P()));
        // Unlike the other items in this menu, this one goes through Open rather than an openDown
        // variant.
        Purchase_Datewise.addActionListener(e -> new WindowOpener(desktopPane).Open(new P_Datewise()));
        Purchase_Monthly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               new WindowOpener().openDown(desktopPane, new P_MonthlySummary());
            }
        });
        Party_Summary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_Party_Summary()));

        Purchase_ItemSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_ItemSummary()));
        Purchase_ItemGroupSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_GrupSummary()));
        Purchase_ItemCategorySummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_CatSummary()));
        itemBrandSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_BrandSummary()));
        // These anonymous listener classes behave the same as the lambdas above: one new opener
        // and one new window per click.
        Purchase_Item_By_Party_Summary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Item_Summary_ByParty());
            }
        });
        Purchase_Item_By_Party_Details.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Item_List_ByParty());
            }
        });

        // GR note entry and its datewise view use the opener built with the pane and its OpenDown
        // method.
        Grn.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_GRN()));
        Grn_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GRN_Datewise()));

    }
}
