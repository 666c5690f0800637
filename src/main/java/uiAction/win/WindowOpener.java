package uiAction.win;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Opens internal frames on the application's desktop pane. OpenDown cascades the window from the
 * top-left and gives the focus back to the parent window when it closes; Open centres it.
 */
public class WindowOpener {

	private static JDesktopPane defaultDesktop;

	private JDesktopPane desktop;
	private JInternalFrame parent;

	public WindowOpener() {
	}

	public WindowOpener(JDesktopPane desktop) {
		this.desktop = desktop;
	}

	public WindowOpener(JInternalFrame parent) {
		this.parent = parent;
		this.desktop = parent.getDesktopPane();
	}

	/** The desktop that frames not yet on a desktop open on; set by the start. */
	public static void setDefaultDesktop(JDesktopPane desktop) {
		defaultDesktop = desktop;
	}

	public void OpenDown(JInternalFrame w) {
		JDesktopPane pane = pane();
		int n = pane.getAllFrames().length % 10;
		show(pane, w);
		w.setLocation(20 * n, 20 * n);
		if (parent != null) {
			w.addInternalFrameListener(new InternalFrameAdapter() {
				@Override
				public void internalFrameClosed(InternalFrameEvent e) {
					select(parent);
				}
			});
		}
	}

	public void Open(JInternalFrame w) {
		JDesktopPane pane = pane();
		show(pane, w);
		w.setLocation(Math.max(0, (pane.getWidth() - w.getWidth()) / 2),
				Math.max(0, (pane.getHeight() - w.getHeight()) / 2));
	}

	public void openDown(JDesktopPane desktop, JInternalFrame w) {
		this.desktop = desktop;
		OpenDown(w);
	}

	private JDesktopPane pane() {
		return desktop != null ? desktop : defaultDesktop;
	}

	private void show(JDesktopPane pane, JInternalFrame w) {
		if (w.getWidth() == 0)
			w.pack();
		w.setClosable(true);
		w.setIconifiable(true);
		w.setMaximizable(true);
		w.setResizable(true);
		pane.add(w);
		w.setVisible(true);
		select(w);
	}

	private static void select(JInternalFrame w) {
		if (w.isClosed())
			return;
		w.toFront();
		try {
			w.setSelected(true);
		} catch (PropertyVetoException e) {
			// the window refused the focus; it stays open behind
		}
	}

}
