package uiAction.tfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Key actions of a text field. Every instance adds its own listener, so several can serve one
 * field.
 */
public class TFieldKeys {

	private final JTextField tf;

	public TFieldKeys(JTextField tf) {
		this.tf = tf;
	}

	public void setENTER(Runnable r) {
		onPressed(KeyEvent.VK_ENTER, r);
	}

	public void setUP(Runnable r) {
		onPressed(KeyEvent.VK_UP, r);
	}

	/** Runs on every key released, e.g. for a live search. */
	public void onKeyRelease(Runnable r) {
		tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				r.run();
			}
		});
	}

	private void onPressed(int keyCode, Runnable r) {
		tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == keyCode)
					r.run();
			}
		});
	}

}
