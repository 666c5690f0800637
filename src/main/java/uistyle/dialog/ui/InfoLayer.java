/*
 * Shows a message on a pale yellow padded label, centred by the grid-bag layout on an otherwise
 * see-through panel that is placed over a window; a click on the panel hides the whole layer.
 */
package uistyle.dialog.ui;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A message over a window, used as its glass pane; a click hides it.
 */
public class InfoLayer extends JPanel {

	public InfoLayer(String message) {
		super(new GridBagLayout());
		// Not opaque, so the window underneath stays visible around the label.
		setOpaque(false);
		JLabel label = new JLabel(message);
		label.setOpaque(true);
		label.setBackground(new Color(255, 250, 205));
		label.setBorder(BorderFactory.createEmptyBorder(12, 20, 12, 20));
		add(label);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				setVisible(false);
			}
		});
	}

}
