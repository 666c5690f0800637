/*
 * Builds the Consumption menu with an entry item and a datewise view item, and wires each one to
 * open its screen on the stored desktop pane.
 */
package com.dordatix.soft.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.bottling.pos.consumption.ui.Consum_Datewise;
import px.bottling.pos.entr.ui.Entr_Consumption;

import uiAction.win.WindowOpener;

public class Consumption extends JMenu {

	JDesktopPane desktopPane;
	JMenuItem Consumption;
	JMenuItem Consumption_Datewise;

	public Consumption(JDesktopPane desktopPane) {

		this.desktopPane = desktopPane;

		// The order matters because actions adds listeners to the items that init creates.
		init();
		actions();

	}

	private void init() {

		setText("Consumption");

		Consumption = new JMenuItem("Consumption");
		Consumption_Datewise = new JMenuItem("Consumption | Datewise View");

		add(Consumption);
		add(Consumption_Datewise);

	}

	private void actions() {

		Consumption.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Here the pane is passed to openDown as an argument rather than to the
				// WindowOpener constructor, and a new screen is built on each click.
				new WindowOpener().openDown(desktopPane, new Entr_Consumption());
			}
		});

		Consumption_Datewise.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener().openDown(desktopPane, new Consum_Datewise());
			}
		});

	}

}
