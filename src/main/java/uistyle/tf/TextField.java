/*
 * Builds the application's text fields with a plain 13-point font; the numeric variant is
 * right-aligned and filters every insert and replace so that the whole text always matches an
 * optional minus, digits, at most one dot and more digits.
 */
package uistyle.tf;

import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Makes the application's text fields: plain ones and numeric ones.
 */
public class TextField {

	public TextField() {
	}

	public JTextField text() {
		JTextField tf = new JTextField();
		tf.setFont(tf.getFont().deriveFont(Font.PLAIN, 13f));
		return tf;
	}

	/** A right-aligned field that takes only a number: digits, one '.', a leading '-'. */
	public JTextField decimal() {
		JTextField tf = text();
		tf.setHorizontalAlignment(JTextField.RIGHT);
		((AbstractDocument) tf.getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
				// An insert is treated as a replace of zero characters, so a single check covers
				// both typing and pasting.
				replace(fb, offset, 0, s, a);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a)
					throws BadLocationException {
				// Builds the text as it would read after the edit and applies the edit only if
				// that text still matches; e.g. "12.5" plus "." gives "12.5.", which is refused,
				// while "" and "-" alone pass.
				StringBuilder t = new StringBuilder(fb.getDocument().getText(0, fb.getDocument().getLength()));
				t.replace(offset, offset + length, s == null ? "" : s);
				if (t.toString().matches("-?\\d*\\.?\\d*"))
					fb.replace(offset, length, s, a);
			}
		});
		return tf;
	}

}
