/*
 * Builds an item master form on a JInternalFrame from labelled fields in a two-column grid, a row
 * of buttons and a message line. The constructor lays out the fields and has Utils__Inv_Master
 * fill the item type, group, category, brand and tax boxes. It fills the alt unit box from
 * UnitLoader and wires the unit, alt unit and group boxes. It then defers load() and pack(), so
 * the fields and buttons a subclass adds after super() are in place first. readMaster copies the
 * form into an InvMaster and showMaster copies one back; selectedTax and showMaster both treat tax
 * box indexes as positions in utils.getTaxList().
 */
package px.dordatix.ui.inv.master.entr;

import com.dordatix.desktop.utils.xtra.KeyValue;
import com.dordatix.fsn.inv.entr.Utils__Inv_Master;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import app.places.ui.Place_List;
import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.units.UnitLoader;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.InvUnits;
import px.dordatix.ui.inv.category.entr.Inventory_Category_Add;
import px.dordatix.ui.inv.category.entr.Inventory_Group_Add;

import uiAction.win.WindowOpener;

/**
 * The item master form of New Item and the item updater: code, name, type, group, category,
 * brand, HSN, tax, unit and alt unit with their conversion and decimals, the re-order level and
 * quantity, and the size and colour flags. Utils__Inv_Master fills the boxes. Quantities are kept
 * in the alt unit; the conversion is the number of alt units in a unit. A subclass adds its fields
 * and buttons, and load() runs once the window is built. A failed button action shows its message under the buttons.
 */
public abstract class Inv__Masters extends JInternalFrame {

	/**
	 * The defaults (conversion 1, meaning one alt unit per unit, and 0 for decimals and re-order
	 * values) let readMaster parse these fields even when the user leaves them alone.
	 */
	protected final JTextField tfCode = new JTextField(24), tfName = new JTextField(), tfHsn = new JTextField(),
			tfConversion = new JTextField("1"), tfDecimals = new JTextField("0"), tfReorderLevel = new JTextField("0"),
			tfReorderQnty = new JTextField("0");
	/**
	 * Typed as Object because the boxes hold different kinds of items: readMaster casts the brand
	 * item to KeyValue and reads the unit boxes through String.valueOf.
	 */
	protected final JComboBox<Object> boxItemType = new JComboBox<>(), boxGroup = new JComboBox<>(),
			boxCategory = new JComboBox<>(), boxBrand = new JComboBox<>(), boxTax = new JComboBox<>(),
			boxUnit = new JComboBox<>(), boxAltUnit = new JComboBox<>();
	protected final JCheckBox cbSize = new JCheckBox("Has size"), cbColor = new JCheckBox("Has colour");
	/**
	 * Starts as a single space so the label keeps a line's height before any message is shown;
	 * button() puts the space back before each action.
	 */
	protected final JLabel message = new JLabel(" ");
	/**
	 * Created as a field initializer, so it exists before the constructor body hands it the boxes
	 * and calls its load methods.
	 */
	protected final Utils__Inv_Master utils = new Utils__Inv_Master(this, this);
	/**
	 * Zero rows lets GridLayout grow one row per label-and-component pair, so the order of field()
	 * calls is the display order; a check box added alone takes a single cell, so cbSize and
	 * cbColor share a row.
	 */
	private final JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
	private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));

	protected Inv__Masters(String title) {
		// The four flags make the frame resizable, closable, maximizable and iconifiable.
		super(title, true, true, true, true);
		field("Item code", tfCode);
		field("Item name", tfName);
		field("Item type", boxItemType);
		field("Group", boxGroup);
		field("Category", boxCategory);
		field("Brand", boxBrand);
		field("HSN/SAC", tfHsn);
		field("Tax", boxTax);
		field("Unit", boxUnit);
		field("Alt unit (stock is kept in it)", boxAltUnit);
		field("Alt units in a unit", tfConversion);
		field("Decimals of the alt unit", tfDecimals);
		field("Re-order level (alt unit)", tfReorderLevel);
		field("Re-order quantity (alt unit)", tfReorderQnty);
		fields.add(cbSize);
		fields.add(cbColor);

		// The boxes are handed to utils before any of the load calls below, which fill them.
		utils.setCBox(boxItemType, boxGroup, boxCategory);
		utils.setCBox(boxTax);
		utils.setBrands(boxBrand);
		utils.loadItemsTypes();
		utils.loadGroupNCategory();
		utils.LoadGroups();
		utils.loadBrands();
		utils.loadTaxes();
		// Both unit listeners are attached before utils.setUnits(boxUnit), so any selection that
		// call makes in the unit box is copied to the alt unit box and sets the decimals.
		for (InvUnits u : UnitLoader.getInvUnits())
			boxAltUnit.addItem(u.getUnit());
		// Choosing a unit proposes the same unit as the alt unit, which can still be changed
		// afterwards; a unit name missing from the alt box leaves it unchanged, as a non-editable
		// JComboBox ignores unknown items.
		boxUnit.addActionListener(e -> boxAltUnit.setSelectedItem(boxUnit.getSelectedItem()));
		boxAltUnit.addActionListener(e -> {
			// Decimals follow the alt unit's scale, so an alt unit with scale 3 writes 3. A name
			// UnitLoader does not find, including the text "null" of an empty selection, writes 0.
			InvUnits u = UnitLoader.getUnit(String.valueOf(boxAltUnit.getSelectedItem()));
			tfDecimals.setText(String.valueOf(u == null ? 0 : u.getUnitScale()));
		});
		utils.setUnits(boxUnit);
		boxGroup.addActionListener(e -> {
			// Categories are reloaded for each newly selected group; a null selection, such as
			// while the box is being emptied, is skipped.
			if (boxGroup.getSelectedItem() != null)
				utils.LoadCategories();
		});
		// Each of these buttons opens a form and refreshes the matching box only after that form
		// closes, so the new entry can be picked right away.
		button("New Group", () -> open(new Inventory_Group_Add(0), utils::reloadGroup));
		button("New Category", () -> open(new Inventory_Category_Add(0), utils::reloadCategory));
		button("New Brand", () -> open(new Place_List("LIST OF BRANDS", "ITEM_BRAND", "Brand"), utils::loadBrands));

		JPanel south = new JPanel(new BorderLayout());
		south.add(buttons, BorderLayout.CENTER);
		south.add(message, BorderLayout.SOUTH);
		JPanel north = new JPanel(new BorderLayout());
		north.add(fields, BorderLayout.NORTH);
		add(north, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		// Queued on the event thread so it runs after the subclass constructor has finished adding
		// its fields and buttons; pack then sizes the frame to include them.
		SwingUtilities.invokeLater(() -> {
			load();
			pack();
		});
	}

	/** Fills the form; runs once the window is built. */
	protected abstract void load();

	/**
	 * Appends the label and component as the next grid row and returns the same component, so a
	 * subclass can create and place a field in one expression.
	 */
	protected <T extends JComponent> T field(String label, T c) {
		fields.add(new JLabel(label));
		fields.add(c);
		return c;
	}

	protected JButton button(String text, Runnable action) {
		JButton b = new JButton(text);
		// Each click first clears the message. A RuntimeException from the action is shown instead
		// of being thrown: the message of its cause when it has one, else its own message. Errors
		// are not caught.
		b.addActionListener(e -> {
			try {
				message.setText(" ");
				action.run();
			} catch (RuntimeException ex) {
				message.setText(ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage());
			}
		});
		buttons.add(b);
		return b;
	}

	/** Writes the form's fields into the master; its other fields stay. */
	protected InvMaster readMaster(InvMaster m) {
		// Code and name are checked before anything is written, so a blank one leaves m untouched.
		// A non-number in a numeric field instead throws NumberFormatException part way through,
		// after the earlier setters have already run.
		if (tfCode.getText().isBlank() || tfName.getText().isBlank())
			throw new IllegalArgumentException("Enter the item code and name");
		// Code and name are stored trimmed and upper-cased, so " ab12 " becomes "AB12".
		m.setItemCode(tfCode.getText().trim().toUpperCase());
		m.setItemName(tfName.getText().trim().toUpperCase());
		// Each of group and category is stored as both its id and its name, taken from the utils
		// selection.
		m.setGroupId(utils.getSelectedGroup().getId());
		m.setGroupName(utils.getSelectedGroup().getCategoryName());
		m.setCategoryId(utils.getSelectedCategory().getId());
		m.setCategoryName(utils.getSelectedCategory().getCategoryName());
		m.setBrandId(((KeyValue) boxBrand.getSelectedItem()).getLong());
		m.setHsnCode(tfHsn.getText().trim());
		// An empty unit box is stored as the text "null" by String.valueOf.
		m.setUnit(String.valueOf(boxUnit.getSelectedItem()));
		m.setAltUnit(String.valueOf(boxAltUnit.getSelectedItem()));
		// The conversion counts alt units per unit. With unit BOX and alt unit PCS, 12 means 12
		// PCS make a BOX, and stock and re-order values are then counted in PCS.
		m.setUnitConversion(Double.parseDouble(tfConversion.getText().trim()));
		m.setUnitDecimalScale(Integer.parseInt(tfDecimals.getText().trim()));
		// Flags are stored as "YES" or "NO"; showMaster ticks a box only for "YES".
		m.setHasSize(cbSize.isSelected() ? "YES" : "NO");
		m.setHasColor(cbColor.isSelected() ? "YES" : "NO");
		m.setReorderLevel(Double.parseDouble(tfReorderLevel.getText().trim()));
		m.setReorderQnty(Double.parseDouble(tfReorderQnty.getText().trim()));
		return m;
	}

	/** Shows the master in the form. */
	protected void showMaster(InvMaster m, long taxClass) {
		tfCode.setText(m.getItemCode());
		tfName.setText(m.getItemName());
		// If setSelectedGroup changes the group box, the listener above reloads the categories, so
		// the category is chosen after the group.
		utils.setSelectedGroup(m.getGroupId());
		utils.setSelectedCategory(m.getCategoryId());
		utils.setSelectedBrand(m.getBrandId());
		tfHsn.setText(m.getHsnCode());
		// Order matters here. The unit's listener copies the unit to the alt unit, and the alt
		// unit's listener writes its scale into the decimals. The stored alt unit and then the
		// stored decimals are set afterwards, so they override what the listeners proposed.
		boxUnit.setSelectedItem(m.getUnit());
		boxAltUnit.setSelectedItem(m.getAltUnit());
		tfConversion.setText(String.valueOf(m.getUnitConversion()));
		tfDecimals.setText(String.valueOf(m.getUnitDecimalScale()));
		cbSize.setSelected("YES".equals(m.getHasSize()));
		cbColor.setSelected("YES".equals(m.getHasColor()));
		tfReorderLevel.setText(String.valueOf(m.getReorderLevel()));
		tfReorderQnty.setText(String.valueOf(m.getReorderQnty()));
		// Looks up the tax by id. If no id matches, the box keeps its current selection; if
		// several match, the last one wins.
		for (int i = 0; i < utils.getTaxList().size(); i++)
			if (utils.getTaxList().get(i).getId() == taxClass)
				boxTax.setSelectedIndex(i);
	}

	protected Statutory selectedTax() {
		// Box index i is read as position i of the tax list. With nothing selected the index is -1
		// and get throws IndexOutOfBoundsException, which a button action shows as its message.
		return utils.getTaxList().get(boxTax.getSelectedIndex());
	}

	/** Opens the form and runs then once it is closed. */
	private void open(JInternalFrame form, Runnable then) {
		// The close listener is attached before the form is opened; internalFrameClosed runs then
		// on the event thread.
		form.addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				then.run();
			}
		});
		new WindowOpener(this).OpenDown(form);
	}
}
