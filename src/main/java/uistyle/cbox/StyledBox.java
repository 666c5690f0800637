package uistyle.cbox;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;

/**
 * A combo with the application's look; its items are plain texts (size, colour, unit).
 */
public class StyledBox extends JComboBox<Object> {

	public StyledBox() {
		setFont(getFont().deriveFont(Font.PLAIN, 13f));
		setBackground(Color.WHITE);
	}

}
