/*
 * Builds a "Restaurants" menu of six items, each of which opens a different window inside the
 * desktop pane passed to the constructor. The constructor creates and adds the items first, then
 * attaches their listeners. Every listener builds a new window instance on each click and hands it
 * to a new WindowOpener bound to the stored pane through OpenDown.
 */
package com.dordatix.soft.menubar;

import com.bfui.dboard.ui.RMS_Dboard;
import com.bfui.kot.entr.ui.TakeAway;
import com.bfui.kot.ui.Kot_Datewise;
import com.bfui.kot.ui.Kot_ItemSummary;
import com.bfui.kot.ui.RMS_TableSummary;
import com.bfui.rtable.ui.RestroTable_List;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import uiAction.win.WindowOpener;

public class Restaurants extends JMenu {

    /**
     * Kept so that every listener passes its window to the same pane given at construction.
     */
    JDesktopPane desktopPane;
    JMenuItem dashboard, kots, takeAway, kotsTableSummary, kotItems, tables;

    public Restaurants(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        // init must run before Actions, because Actions registers listeners on item fields that
        // stay null until init assigns them; swapping the two calls throws NullPointerException.
        init();
        Actions();
    }

    private void init() {

        this.setText("Restaurants");
        dashboard = new JMenuItem("Restaurant Dashboard");
        takeAway = new JMenuItem("Take Away | Counter Bill");
        kots = new JMenuItem("KOT Datewise");
        kotsTableSummary = new JMenuItem("KOT Table Summary");
        kotItems = new JMenuItem("KOT Items");
        tables = new JMenuItem("List of Tables");

        // The order of these add calls sets the top-to-bottom order of the items in the menu.
        this.add(dashboard);
        this.add(takeAway);
        this.add(kots);
        this.add(kotsTableSummary);
        this.add(kotItems);
        this.add(tables);

        // Only these two items get shortcuts, Ctrl+R and Ctrl+T; they fire the same listeners as
        // clicking the items.
        dashboard.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK));
        takeAway.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK));
    }

    private void Actions() {
        dashboard.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Nothing is cached, so each click builds a new dashboard and a new opener.
                new WindowOpener(desktopPane).OpenDown(new RMS_Dboard());
            }
        });
        takeAway.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new TakeAway());
            }
        });
        kots.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Kot_Datewise());
            }
        });
        kotsTableSummary.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new RMS_TableSummary());
        });
        kotItems.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Kot_ItemSummary());
            }
        });
        tables.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new RestroTable_List());
            }
        });
    }

}
