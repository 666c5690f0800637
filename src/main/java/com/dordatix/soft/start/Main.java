package com.dordatix.soft.start;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.soft.menubar.TopMenu;

import app.starter.ui.FYChange;
import uiAction.win.WindowOpener;

/**
 * The start: opens the company database, signs in its first user and shows the main window, a
 * frame whose content pane is the desktop that every screen opens on, with the menu bar.
 */
public class Main {

	public static void main(String[] args) {
		DbLoader.open();
		FYChange.applyCurrent();
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID, USER_NAME, ACCESS FROM USERS ORDER BY ID LIMIT 1");
		db.getList(rs -> {
			Application.DORDATIX_USER_ID = rs.getLong(1);
			Application.USERNAME = rs.getString(2);
			Application.ACCESS = rs.getString(3);
			return null;
		});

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
