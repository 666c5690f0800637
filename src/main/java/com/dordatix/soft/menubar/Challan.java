/*
 * Builds the Challan menu for a window that hosts a desktop pane. The constructor keeps the pane,
 * init creates and adds the items, and actions wires clicks to open challan entry and report
 * screens through WindowOpener on that pane.
 */
package com.dordatix.soft.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.bottling.pos.challan.ui.C_Datewise;
import px.bottling.pos.challan.ui.C_ItemSummary;
import px.bottling.pos.entr.ui.Entr_Challan;

import uiAction.win.WindowOpener;

public class Challan extends JMenu {

	JMenuItem Challan;
	JMenuItem Challan_Datewise;
	JMenuItem Challan_Partywise;
	JMenuItem Challan_Party_Summery;
	JMenuItem Challan_Item_Summary;
	JDesktopPane desktopPane;

	public Challan(JDesktopPane desktopPane) {

		this.desktopPane = desktopPane;

		// init must run before actions, because actions registers listeners on the item fields
		// that init assigns; in the other order those fields would still be null.
		init();
		actions();

	}

	private void init() {

		setText("Challan");

		Challan = new JMenuItem("Challan");
		Challan_Datewise = new JMenuItem("Challan | Datewise View");
		Challan_Partywise = new JMenuItem("Challan | Partywise View");
		Challan_Party_Summery = new JMenuItem("Challan | Party Summary");
		Challan_Item_Summary = new JMenuItem("Challan | Item Summary");

		add(Challan);
		add(Challan_Datewise);
		add(Challan_Partywise);
		add(Challan_Party_Summery);
		add(Challan_Item_Summary);

	}

	private void actions() {

		// Each click builds a fresh opener and a fresh screen instance.
		Challan.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_Challan()));
		Challan_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new C_Datewise()));
		Challan_Item_Summary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new C_ItemSummary()));
	}

}
