/*
 * Builds the five-item Production menu for a window that hosts a desktop pane. The constructor
 * stores the pane, init creates the items in display order, and actions attaches listeners that
 * open production screens through WindowOpener.
 */
package com.dordatix.soft.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.bottling.pos.entr.ui.Entr_Production;
import px.bottling.pos.production.ui.Prod_Datewise;
import px.bottling.pos.production.ui.Prod_ItemSummary;

import uiAction.win.WindowOpener;

public class Production extends JMenu {

	JDesktopPane desktopPane;
	JMenuItem Production;
	JMenuItem Production_Datewise;
	JMenuItem Production_Partywise;
	JMenuItem Production_Party_Summery;
	JMenuItem Production_Item_Summary;

	public Production(JDesktopPane desktopPane) {

		this.desktopPane = desktopPane;

		// They are called in this order because the listeners in actions are added to items that
		// init assigns.
		init();
		actions();

	}

	private void init() {

		setText("Production");

		Production = new JMenuItem("Production");
		Production_Datewise = new JMenuItem("Production | Datewise View");
		Production_Partywise = new JMenuItem("Production | Partywise View");
		Production_Party_Summery = new JMenuItem("Production | Party Summary");
		Production_Item_Summary = new JMenuItem("Production | Item Summary");

		// Items appear in the menu in the order they are added here.
		add(Production);
		add(Production_Datewise);
		add(Production_Partywise);
		add(Production_Party_Summery);
		add(Production_Item_Summary);

	}

	private void actions() {

		// The lambda reads desktopPane when it is clicked and builds a new screen each time.
		Production.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_Production()));
		Production_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Prod_Datewise()));
		Production_Item_Summary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Prod_ItemSummary()));
	}

}
