/*
 * Assembles the application's main menu bar: a fixed-width red strip on the left, ten functional
 * menus built around the shared desktop pane, and a right-hand panel with a sync-status icon and
 * the current user name. The sync icon follows a status stream from RxSync and switches images for
 * the error, idle and running states. A single click on the icon opens a SyncUI dialog on the
 * enclosing frame. The bar and all ten menus use one shared Insets value for their margins.
 */
package com.dordatix.soft.menubar;

import com.dordatix.desktop.conf.Application;
import com.dordatix.soft.start.SyncUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import px.dordatix.db.rx.RxSync;

public class TopMenu extends JMenuBar implements MenuListener {
	JDesktopPane desktopPane;

	/**
	 * Ten pixels top and bottom and twenty left and right, applied to the bar and to each menu
	 * added to it.
	 */
	Insets i = new Insets(10, 20, 10, 20);
	JMenu __App;
	JMenu __Inventory;
	JMenu __Purchase;
	JMenu __Sale;
	JMenu __Return;
	JMenu __Order;
	JMenu __Estimate;
	JMenu __GST;
	JMenu __Ledgers;
	JMenu __Accounts;
	JMenu Setup;

	JLabel sync;
	JLabel username;

	public TopMenu(JDesktopPane desktopPane) {
		this.desktopPane = desktopPane;
		init();
	}

	private void init() {
		setMargin(i);
		Setup = new Setup(desktopPane);
		__Inventory = new Inventory(desktopPane);
		__Purchase = new Purchase(desktopPane);
		__Sale = new Sale(desktopPane);
		__Return = new Return(desktopPane);
		__Order = new Order(desktopPane);
		__Estimate = new Estimate(desktopPane);
		__GST = new GST(desktopPane);
		__Ledgers = new Ledgers(desktopPane);
		__Accounts = new Accounts(desktopPane);
		Setup.setMargin(i);
		__Inventory.setMargin(i);
		__Purchase.setMargin(i);
		__Sale.setMargin(i);
		__Return.setMargin(i);
		__Order.setMargin(i);
		__Estimate.setMargin(i);
		__GST.setMargin(i);
		__Ledgers.setMargin(i);
		__Accounts.setMargin(i);
		__Inventory.setMnemonic('I');
		__Purchase.setMnemonic('P');
		__Sale.setMnemonic('S');
		__Return.setMnemonic('R');
		__Order.setMnemonic('O');
		__Estimate.setMnemonic('E');
		__GST.setMnemonic('G');
		__Ledgers.setMnemonic('L');
		__Accounts.setMnemonic('A');
		// 'U' is used because Sale already has 'S'; each of the other mnemonics is the first
		// letter of its menu.
		Setup.setMnemonic('U');

		// Components appear left to right in add order: the red strip first, then the menus, then
		// the status panel.
		add(getLeftMenuPanel());
		add(__Inventory);
		add(__Purchase);
		add(__Sale);
		add(__Return);
		add(__Order);
		add(__Estimate);
		add(__GST);
		add(__Ledgers);
		add(__Accounts);
		add(Setup);

		add(getMenuPanel());

		// This subscribes only after getMenuPanel has created the sync label, because notifySync
		// dereferences it. An emission delivered during subscription would otherwise hit a null
		// field.
		RxSync.get().getSyncStatus().subscribe((syncStatus) -> notifySync(syncStatus));

	}

	// 0 = error, 1 = idle, 2 = running
	private void notifySync(Integer syncStatus) {

		// Codes other than 0, 1 and 2 match no branch and leave the current icon in place. A null
		// status fails on unboxing at this first comparison.
		if (syncStatus == 0)
			sync.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/sync_push_err.png")));

		if (syncStatus == 1)
			sync.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/sync_push.png")));

		if (syncStatus == 2)
			sync.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/sync_push_running.png")));

	}

	private JPanel getMenuPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setOpaque(false);

		// Cell (0,0) with weightx 1.0 gives the sync label all the extra width, and its right
		// alignment pushes the icon against the user-name cell.
		GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 5, 0, 15), 5, 5);

		sync = new JLabel("");
		sync.setFont(new Font("Tahoma", Font.PLAIN, 14));
		sync.setHorizontalAlignment(JLabel.RIGHT);

		sync.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/sync_push.png")));
		panel.add(sync, gbc);
		sync.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only the first click of a sequence opens the dialog; the second event of a
				// double click reports a count of 2 and is skipped.
				if (e.getClickCount() == 1) {
					// This assumes the bar's window ancestor is a Frame; inside any other kind of
					// window the cast throws.
					Frame parentFrame = (Frame) SwingUtilities.getWindowAncestor(TopMenu.this);
					SyncUI syncUI = new SyncUI(parentFrame, true);
					syncUI.setVisible(true);
				}
			}
		});

		username = new JLabel(Application.USERNAME);
		username.setFont(new Font("Tahoma", Font.PLAIN, 14));
		username.setHorizontalAlignment(JLabel.RIGHT);
		username.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/user24.png")));
		// Reusing gbc is fine because GridBagLayout keeps a copy of the constraints at add time.
		// This cell gets weight 0, so it stays at its preferred width.
		gbc.gridx = 1;
		gbc.weightx = 0.0;
		panel.add(username, gbc);

		return panel;

	}

	private JPanel getLeftMenuPanel() {
		JPanel panel = new JPanel();
		// Width is pinned to 50 by setting size, preferred, minimum and maximum alike. The height
		// is whatever the bar reports while init runs.
		panel.setSize(new Dimension(50, this.getHeight()));
		panel.setPreferredSize(new Dimension(50, this.getHeight()));
		panel.setMinimumSize(new Dimension(50, this.getHeight()));
		panel.setMaximumSize(new Dimension(50, this.getHeight()));

		panel.setOpaque(true);
		panel.setBackground(Color.red);

		return panel;

	}

	/**
	 * All three callbacks have empty bodies, so menu selection, deselection and cancel events that
	 * reach this bar cause no action.
	 */
	@Override
	public void menuSelected(MenuEvent e) {
	}

	@Override
	public void menuDeselected(MenuEvent e) {
	}

	@Override
	public void menuCanceled(MenuEvent e) {
	}

}
