/*
 * Runs given actions when a text field gains or loses the focus.
 */
package uiAction.tfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Actions when a text field gains or loses the focus.
 */
public class TFieldFocus {

	private final JTextField tf;

	public TFieldFocus(JTextField tf) {
		this.tf = tf;
	}

	/**
	 * Each call adds another listener, so actions stack instead of replacing earlier ones.
	 */
	public void onGain(Runnable r) {
		tf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				r.run();
			}
		});
	}

	public void onLost(Runnable r) {
		tf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				r.run();
			}
		});
	}

}
