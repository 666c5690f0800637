/*
 * Builds the "Setup" drop-down for the application's menu bar and wires its entries to open
 * windows on a shared desktop pane. The constructor stores the pane, creates and arranges the
 * items, then attaches listeners. Most listeners build a new window object on each click and pass
 * it to a new WindowOpener bound to that pane. One submenu holds the place list, another holds
 * print-format import and data import/export, and a third holds backup, restore and server sync.
 */
package com.dordatix.soft.menubar;

import app.places.ui.Place_List;

import com.dordatix.desktop.backup.ui.BackupData;
import com.dordatix.desktop.backup.ui.DownloadUpdate;
import com.dordatix.desktop.backup.ui.RestoreData;
import com.dordatix.desktop.company.ui.Change_Company;
import com.dordatix.desktop.company.ui.Company_View;
import com.dordatix.desktop.company.ui.Tickets;
import com.dordatix.desktop.print.imports.FormatImport;
import com.dordatix.desktop.user.ui.User_List;
import com.melrenia.soft.fyear.FY_Change;
import com.dordatix.soft.fyear.ui.FY_SplitOrMerge;
import com.dordatix.tally.ui.SyncToTally;

import dev.lconsole.ui.DbConsole;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import px.dordatix.ui.extr.prefs.PreferenceHome;
import px.dordatix.ui.extr.prefs.User_Access;
import px.dordatix.ui.pos.vchType.Vch_TypeSetup0;

import uiAction.win.WindowOpener;

public class Setup extends JMenu {

	/**
	 * Every listener reads this pane when its item is clicked, so each window opens in whatever
	 * pane this field holds at that moment.
	 */
	JDesktopPane desktopPane;

	JMenuItem CompanyView;
	JMenuItem CompanyChange;
	JMenuItem ApplicationSetup;
	JMenuItem voucherSetup;

	JMenu importExport;
	JMenuItem importPrint;
	JMenuItem importData;
	JMenuItem exportData;

	JMenu sundryMasters;
	JMenuItem placeList;

	JMenuItem FiscalYear;
	JMenuItem FYSplit;
	JMenuItem UserManager;
	JMenuItem userAccess;
	JMenu BackupManager;
	JMenuItem Backup;
	JMenuItem Restore;
	JMenuItem Sync;
	JMenuItem TallySinc;
	JMenuItem downloadUpdate;
	JMenuItem tickets;
	JMenuItem DeveloperConsole;

	/**
	 * init must run before Actions because the listeners attach to item fields that init creates;
	 * the other order would hit null fields.
	 */
	public Setup(JDesktopPane desktopPane) {
		this.desktopPane = desktopPane;
		init();
		Actions();
	}

	private void init() {
		setText("Setup");
		// The Tahoma 12 font is set on this top-level menu only; the items created below keep the
		// look-and-feel default font.
		Font f = new Font("Tahoma", Font.PLAIN, 12);
		setFont(f);
		CompanyView = new JMenuItem("View Company Detail");
		CompanyChange = new JMenuItem("Change Company");
		ApplicationSetup = new JMenuItem("Application Setup");
		voucherSetup = new JMenuItem("Voucher Setup");
		sundryMasters = new JMenu("Sundry Masters");
		placeList = new JMenuItem("Place List");
		importExport = new JMenu("Import and Export Data");
		importPrint = new JMenuItem("Import Print Format");
		importData = new JMenuItem("Import Data");
		exportData = new JMenuItem("Export Data");
		UserManager = new JMenuItem("User Manager");
		userAccess = new JMenuItem("User Access Control");
		BackupManager = new JMenu("Backup Manager");
		Backup = new JMenuItem("Backup Data");
		Restore = new JMenuItem("Restore Data");
		Sync = new JMenuItem("Synchronize Server Data");
		tickets = new JMenuItem("Suggestion | Complaint | Ticket");
		downloadUpdate = new JMenuItem("Download Update");
		TallySinc = new JMenuItem("Tally Synchronization");
		DeveloperConsole = new JMenuItem("Developer Console");
		FYSplit = new JMenuItem("Fiscal Year | Split or Merge");
		FiscalYear = new JMenuItem("Change Fiscal Year");
		// Display order comes from these add calls, not from the order of construction above. For
		// example, Change Fiscal Year is created last but appears right after the import/export
		// submenu, and the three backup entries sit inside Backup Manager.
		add(CompanyView);
		add(CompanyChange);
		add(ApplicationSetup);
		add(voucherSetup);
		add(sundryMasters);
		sundryMasters.add(placeList);
		add(importExport);
		importExport.add(importPrint);
		importExport.add(importData);
		importExport.add(exportData);
		add(FiscalYear);
		add(FYSplit);
		add(UserManager);
		add(userAccess);
		add(TallySinc);
		add(BackupManager);
		BackupManager.add(Backup);
		BackupManager.add(Restore);
		BackupManager.add(Sync);
		add(downloadUpdate);
		add(tickets);
		add(DeveloperConsole);

		// Ctrl+F12 triggers Application Setup without opening this menu, once the menu is
		// installed in a window's menu bar. The accelerator fires the item's action listeners
		// directly.
		ApplicationSetup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK));

	}

	/**
	 * Most listeners follow one pattern: a new WindowOpener over desktopPane receives a newly
	 * constructed window, so repeated clicks never reuse an instance this class made earlier.
	 */
	private void Actions() {
		CompanyView.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new Company_View());
		});

		CompanyChange.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Change_Company());
			}
		});

		ApplicationSetup.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new PreferenceHome());
		});

		voucherSetup.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new Vch_TypeSetup0());
		});

		placeList.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new Place_List());
		});

		UserManager.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new User_List());
		});

		userAccess.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new User_Access());
		});

		tickets.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new Tickets());
		});

		DeveloperConsole.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new DbConsole());
			}
		});

		downloadUpdate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new DownloadUpdate());
			}
		});

		FYSplit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});

		FiscalYear.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new FY_Change());
		});
		FYSplit.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new FY_SplitOrMerge());
		});

		TallySinc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new SyncToTally());
			}
		});

		Backup.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new BackupData());
		});

		Restore.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new RestoreData());
		});

		importPrint.addActionListener(a -> {
			new WindowOpener(desktopPane).OpenDown(new FormatImport());
		});

		// Import Data and Export Data open no window; each shows a message dialog with a null
		// parent, which centres it on the screen.
		importData.addActionListener(a -> {
			JOptionPane.showMessageDialog(null, "Upcoming feature!");
		});

		exportData.addActionListener(a -> {
			JOptionPane.showMessageDialog(null, "Upcoming feature!");
		});

	}
}
