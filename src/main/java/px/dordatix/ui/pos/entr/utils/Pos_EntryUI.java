package px.dordatix.ui.pos.entr.utils;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.dordatix.db.models.inv.ViewInventory;

/**
 * An item-entry layer that an entry screen shows as its glass pane: the screen sets an item
 * (setInventory, then loadItemDetails) or opens a line for editing (loadForEdit); the layer's
 * Save button hands the line back through POS_Components.
 */
public interface Pos_EntryUI {

	void setInventory(ViewInventory inv);

	void loadItemDetails();

	void loadForEdit(int index);

	/** Re-reads the tax mode from POS_Components. */
	void resetConfig();

	JPanel getGlassPanel();

	JLabel getL_LayerCloser();

	JButton getSaveButton();

	JTextField gettf_Qnty();

	JTextField gettf_Price();

	JTextField gettf_DiscP();

}
