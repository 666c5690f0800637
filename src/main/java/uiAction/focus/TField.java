package uiAction.focus;

import javax.swing.JComponent;
import javax.swing.JTextField;

import uiAction.tfield.TFieldKeys;

/**
 * Enter in a text field moves the focus on.
 */
public class TField {

	private final JTextField tf;

	public TField(JTextField tf) {
		this.tf = tf;
	}

	public void moveTo(JComponent next) {
		new TFieldKeys(tf).setENTER(next::grabFocus);
	}

}
