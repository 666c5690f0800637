package uiAction.tfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * A Y/N field: typing Y runs onYes and N runs onNo; the keystroke itself is dropped, as the
 * actions set the text.
 */
public class TextToogle {

	private final JTextField tf;

	public TextToogle(JTextField tf) {
		this.tf = tf;
	}

	public void YN(Runnable onYes, Runnable onNo) {
		tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = Character.toUpperCase(e.getKeyChar());
				if (c == 'Y')
					onYes.run();
				else if (c == 'N')
					onNo.run();
				if (!Character.isISOControl(e.getKeyChar()))
					e.consume();
			}
		});
	}

}
