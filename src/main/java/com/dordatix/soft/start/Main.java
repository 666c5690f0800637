package com.dordatix.soft.start;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.dordatix.desktop.company.ui.Change_Company;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.soft.menubar.TopMenu;

import uiAction.win.WindowOpener;

/**
 * The start: opens the company database, signs in its first user and shows the main window, a
 * frame whose content pane is the desktop that every screen opens on, with the menu bar.
 */
public class Main {

	public static void main(String[] args) {
		DbLoader.open();
		Change_Company.signIn();

		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame();
			JDesktopPane desktop = new JDesktopPane();
			frame.setContentPane(desktop);
			WindowOpener.setDefaultDesktop(desktop);
			frame.setJMenuBar(new TopMenu(desktop));
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(1280, 800);
			frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
			frame.setVisible(true);
		});
	}

}
