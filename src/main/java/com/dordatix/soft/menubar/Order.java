/*
 * Builds the "Order" menu for sale orders, purchase orders and challans, and makes each shown
 * entry open a newly built window through a WindowOpener bound to the desktop pane given to the
 * constructor. The constructor stores that pane, then init creates and places the items, then
 * actions attaches the listeners. The listeners read desktopPane only when an item fires, so the
 * pane has to be stored before any click can happen.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.cln.CLN_Datewise;
import com.dordatix.rstudio.pos.cln.CLN_PartySummary;
import com.dordatix.rstudio.pos.po.PO_Datewise;
import com.dordatix.rstudio.pos.so.SO_Datewise;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.dordatix.ui.pos.entr.ui.Entr_PO;
import px.dordatix.ui.pos.entr.ui.Entr_SaleOrder;

import uiAction.win.WindowOpener;

public class Order extends JMenu {

    /**
     * One field per menu entry; init creates every one, but an entry appears in the menu only if
     * init also passes it to add.
     */
    JMenuItem Sale_Order, Sale_Order_Datewise, Sale_Order_Partywise, Sale_Order_Party_Summery, Order_Item_Summary, Order_Item_Party, Purchase_Order, Purchase_Order_Datewise, Purchase_Order_Partywise, Purchase_Order_Party_Summery, Recept_Item_Summary, Recept_Item_Party, Challan, Challan_Datewise, Challan_Partywise, Challan_Party_Summery, Challan_Item_Summary;
    /**
     * The pane each listener passes to the WindowOpener it creates; it is read on every click, not
     * copied when the listener is made.
     */
    JDesktopPane desktopPane;

    /**
     * init must run before actions, because actions calls addActionListener on the item fields,
     * which stay null until init creates them.
     */
    public Order(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    /**
     * Sets the menu caption, creates all item objects, then adds a subset to the menu in three
     * groups.
     */
    private void init() {
        this.setText("Order");
        Sale_Order = new JMenuItem("Sale Order");
        Sale_Order_Datewise = new JMenuItem("Sale Order | Datewise View");
        Sale_Order_Partywise = new JMenuItem("Sale Order | Partywise View");
        Sale_Order_Party_Summery = new JMenuItem("Sale Order | Party Summary");
        Order_Item_Summary = new JMenuItem("Order And Sold Summary");
        Order_Item_Party = new JMenuItem("Order And Sold By Party");

        Purchase_Order = new JMenuItem("Purchase Order");
        Purchase_Order_Datewise = new JMenuItem("Purchase Order | Datewise View");
        Purchase_Order_Partywise = new JMenuItem("Purchase Order | Partywise View");
        Purchase_Order_Party_Summery = new JMenuItem("Purchase Order | Party Summary");
        Recept_Item_Summary = new JMenuItem("Received Item Qnty Summary");
        Recept_Item_Party = new JMenuItem("Received Item Qnty By Party");

        Challan = new JMenuItem("Challan");
        Challan_Datewise = new JMenuItem("Challan | Datewise View");
        Challan_Partywise = new JMenuItem("Challan | Partywise View");
        Challan_Party_Summery = new JMenuItem("Challan | Party Summary");
        Challan_Item_Summary = new JMenuItem("Challan | Item Summary");

        // The menu shows entries in add order: sale order entries, a separator, purchase order
        // entries, a separator, then challan entries.
        add(Sale_Order);
        add(Sale_Order_Datewise);
        add(new JSeparator());

        add(Purchase_Order);
        add(Purchase_Order_Datewise);
        add(new JSeparator());

        add(Challan);
        add(Challan_Datewise);
        add(Challan_Party_Summery);

    }

    /**
     * Every listener here builds a new WindowOpener and a new window object on each click, so two
     * clicks on the same item construct two separate windows rather than reusing one.
     */
    private void actions() {

        Sale_Order.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_SaleOrder()));
        Sale_Order_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new SO_Datewise()));
        Sale_Order_Partywise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        Sale_Order_Party_Summery.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });

        Order_Item_Summary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        Order_Item_Party.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });

        // Purchase orders follow the same pattern as sale orders: an entry screen and a datewise
        // view, each passed to OpenDown on an opener built with the pane.
        Purchase_Order.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_PO()));
        Purchase_Order_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new PO_Datewise()));
        Purchase_Order_Partywise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        Purchase_Order_Party_Summery.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });

        Recept_Item_Party.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        Recept_Item_Summary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });

        // The three challan entries in the menu open an entry screen, a datewise view and a party
        // summary, each through the same WindowOpener call.
        Challan.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new Entr_Challan())));
        Challan_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new CLN_Datewise())));
        Challan_Party_Summery.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new CLN_PartySummary())));
        Challan_Item_Summary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

            }
        });

    }
}
