/*
 * Builds the "Sale" menu: sale entry and its keyboard shortcuts, sale reports by date, month,
 * party, item, group, category and brand, receipts against sales, item discounts, customer and
 * loyalty point screens, and a nested profit and loss submenu. The constructor stores the desktop
 * pane, init creates the items and lays them out, and actions sets the accelerators and attaches
 * listeners. Each listener constructs a new window per click and passes it to a WindowOpener,
 * either built with the pane and called with OpenDown or built without arguments and called with
 * openDown(desktopPane, window).
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.sl.S_BrandSummary;
import com.dordatix.rstudio.pos.sl.S_CatSummary;
import com.dordatix.rstudio.pos.sl.S_Datewise;
import com.dordatix.rstudio.pos.sl.S_GrupSummary;
import com.dordatix.rstudio.pos.sl.S_ItemSummary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.dordatix.ui.pos.crm.points.ui.PointSummary;
import px.dordatix.ui.pos.crm.points.ui.Point_Config_List;
import px.dordatix.ui.pos.sale.ui.Discount_Items;
import px.dordatix.ui.pos.sale.ui.Sale_ItemsSoldToParty0;
import px.dordatix.ui.pos.sale.ui.Sale_MonthlySummary;
import px.dordatix.ui.pos.sale.ui.Sale_Party_Summary;
import px.supermart.pos.entr.ui.Entr_Sale2;
import com.dordatix.pos.s.ui.S_Customers;
import px.supermart.pos.sale.ui.S_SalrRcpt;
import px.xrpts.inv.pnl.PNLStmt_Sales;

import uiAction.win.WindowOpener;

public class Sale extends JMenu {

    /**
     * Read by every listener when it fires and handed to WindowOpener; it must be set before
     * actions wires the listeners.
     */
    JDesktopPane desktopPane;
    /**
     * Each item is created in init; it shows in the menu only if init also adds it to this menu or
     * to the submenu.
     */
    JMenuItem Sale, Sale_Datewise, rcpt_AgainstSale, Sale_Monthly, Sale_Party_Summery, Sale_ItemSummary, Sale_ItemGroupSummary;
    JMenuItem Sale_ItemCategorySummary, itemBrandSummary, itemSoldToParty, Sale_Discount_Bill, Sale_Discount_Item, customerList, loyaltyProgram, pointSummary ;
    /**
     * A submenu added to this menu; its one child, pnlOfItems, carries the same caption as the
     * submenu itself.
     */
    JMenu pnlOnSales;
    JMenuItem pnlOfItems;

    /**
     * The order is fixed: init assigns every item field, and actions then dereferences those
     * fields to set accelerators and listeners.
     */
    public Sale(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();

    }

    /**
     * Sets the caption, creates all entries and the submenu, then adds them in separator-divided
     * groups ending with customer, point and profit entries.
     */
    private void init() {
        this.setText("Sale");
        Sale = new JMenuItem("Sale");
        Sale_Datewise = new JMenuItem("Sale | Datewise View");
        rcpt_AgainstSale = new JMenuItem("Sale | Receipt Against Sale");
        Sale_Monthly = new JMenuItem("Sale | Monthly Summary");
        Sale_Party_Summery = new JMenuItem("Sale | Party Summary");
        Sale_ItemSummary = new JMenuItem("Sale | Item Summary");
        Sale_ItemGroupSummary = new JMenuItem("Sale | Item Group Summary");
        Sale_ItemCategorySummary = new JMenuItem("Sale | Item Category Summary");
        itemBrandSummary = new JMenuItem("Sale | Item Brand Summary");
        itemSoldToParty = new JMenuItem("Sale | Item Sold to Party");

        Sale_Discount_Bill = new JMenuItem("Sale | Discount By Invoice");
        Sale_Discount_Item = new JMenuItem("Sale | Discount By Item");
        customerList =  new JMenuItem("List of Customers");
        loyaltyProgram = new JMenuItem("Point System Config");
        pointSummary = new JMenuItem("Point System Summary");
        pnlOnSales = new JMenu("Profit & Loss on Sales");
        pnlOfItems = new JMenuItem("Profit & Loss on Sales");

        // First group: sale entry with the date, receipt, month and party views.
        add(Sale);
        add(Sale_Datewise);
        add(rcpt_AgainstSale);
        add(Sale_Monthly);
        add(Sale_Party_Summery);
        add(new JSeparator());
        add(Sale_ItemSummary);
        add(Sale_ItemGroupSummary);
        add(Sale_ItemCategorySummary);
        add(Sale_ItemCategorySummary);
        add(itemBrandSummary);
        add(itemSoldToParty);
        add(new JSeparator());
        add(Sale_Discount_Item);
         add(new JSeparator());
        add(customerList);
        add(loyaltyProgram);
        add(pointSummary);
        // The submenu is added before its child; Swing builds the popup contents when the submenu
        // is shown, so the order of these two lines does not change what the user sees.
        add(pnlOnSales);
        pnlOnSales.add(pnlOfItems);

    }

    /**
     * Accelerators are set here rather than in init; they still take effect because the items
     * already exist and Swing checks accelerators at key-press time.
     */
    private void actions() {

        // F2 alone fires the sale entry item and Ctrl+F2 the datewise view, without the menu
        // having to be opened.
        Sale.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        Sale_Datewise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.CTRL_DOWN_MASK));

        Sale.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new Entr_Sale2())));
        Sale_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new S_Datewise())));
        // Monthly, party and item-level summaries use the no-argument opener and pass the pane to
        // openDown.
        Sale_Monthly.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Sale_MonthlySummary()));
        Sale_Party_Summery.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Sale_Party_Summary()));

        Sale_ItemSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new S_ItemSummary()));
        Sale_ItemGroupSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new S_GrupSummary()));
        Sale_ItemCategorySummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new S_CatSummary()));
        itemBrandSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new S_BrandSummary()));
        // Anonymous-class form of the same per-click pattern: a new opener and a new discount
        // window each time.
        Sale_Discount_Item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Discount_Items());
            }
        });
        // Receipt, item-sold-to-party, customer and point screens use the opener built with the
        // pane and its OpenDown method.
        rcpt_AgainstSale.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new S_SalrRcpt()));
        itemSoldToParty.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new Sale_ItemsSoldToParty0())));
        customerList.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new S_Customers())));
        loyaltyProgram.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new Point_Config_List())));
        pointSummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new PointSummary())));
         // The submenu's single entry opens the sales profit and loss statement the same way.
         pnlOfItems.addActionListener(e -> new WindowOpener(desktopPane).OpenDown((new PNLStmt_Sales())));
      

    }
}
