package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import uiAction.win.WindowOpener;

/**
 * The older opener: the same as WindowOpener.openDown, with the window first.
 */
public class WindowOpen {

	public void openDown(JInternalFrame w, JDesktopPane desktop) {
		new WindowOpener().openDown(desktop, w);
	}

}
