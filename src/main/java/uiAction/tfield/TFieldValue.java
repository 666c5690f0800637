package uiAction.tfield;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * The number in a text field. Blank, half-typed ("-", ".") or bad text counts as 0, since these
 * run on every key released; ',' separators are ignored.
 */
public class TFieldValue {

	public static double getDouble(JTextField tf) {
		return getBigDecimal(tf).doubleValue();
	}

	public static BigDecimal getBigDecimal(JTextField tf) {
		try {
			return new BigDecimal(tf.getText().replace(",", "").trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

}
