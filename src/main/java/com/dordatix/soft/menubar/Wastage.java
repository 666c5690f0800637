/*
 * Builds the Wastage menu, which groups items for consumption, production and purchase wastage,
 * each as an entry item followed by a datewise view item. The constructor stores the desktop pane,
 * init creates and adds the items, and actions wires every item to open its own screen through
 * WindowOpener on that pane.
 */
package com.dordatix.soft.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.bottling.pos.entr.ui.Entr_Wastage_Consumption;
import px.bottling.pos.entr.ui.Entr_Wastage_Production;
import px.bottling.pos.entr.ui.Entr_Wastage_Purchase;
import px.bottling.pos.wastage.ui.Wastage_Consum_Datewise;
import px.bottling.pos.wastage.ui.Wastage_Prod_Datewise;
import px.bottling.pos.wastage.ui.Wastage_Pur_Datewise;

import uiAction.win.WindowOpener;

public class Wastage extends JMenu {

	JMenuItem wastageConsum;
	JMenuItem wastageConsumDateWise;

	JMenuItem wastageProduc;
	JMenuItem wastageProducDateWise;

	JMenuItem wastagePurchase;
	JMenuItem wastagePurchaseDateWise;

	/**
	 * This is the target pane for every screen these items open, and it is set before init and
	 * actions run.
	 */
	JDesktopPane desktopPane;

	public Wastage(JDesktopPane desktopPane) {

		this.desktopPane = desktopPane;

		init();
		actions();

	}

	private void init() {

		setText("Wastage");

		// The entry items are labelled only by area, since the menu title supplies the wastage
		// context.
		wastageConsum = new JMenuItem("Consumption");
		wastageConsumDateWise = new JMenuItem("Wastage | Cons Datewise");

		wastageProduc = new JMenuItem("Production");
		wastageProducDateWise = new JMenuItem("Wastage | Prod Datewise");

		wastagePurchase = new JMenuItem("Purchase");
		wastagePurchaseDateWise = new JMenuItem("Wastage | Pur Datewise");

		// Separators go between the three pairs, so the menu shows three groups of two.
		add(wastageConsum);
		add(wastageConsumDateWise);
		add(new JSeparator());
		add(wastageProduc);
		add(wastageProducDateWise);
		add(new JSeparator());
		add(wastagePurchase);
		add(wastagePurchaseDateWise);

	}

	private void actions() {

		// Every click constructs a new opener and a new screen instance for that item.
		wastageConsum.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_Wastage_Consumption()));
		wastageConsumDateWise
				.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Wastage_Consum_Datewise()));

		wastageProduc.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_Wastage_Production()));
		wastageProducDateWise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Wastage_Prod_Datewise()));

		wastagePurchase.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_Wastage_Purchase()));
		wastagePurchaseDateWise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Wastage_Pur_Datewise()));

	}

}
