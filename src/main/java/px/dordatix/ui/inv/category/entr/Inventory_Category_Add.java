/*
 * Edits one InvCategory record; groups and categories share this form and differ only in pid and
 * title. The constructor loads or creates the record, forces its pid, and fills the fields from
 * it. Save copies the fields back into the record. A new record is inserted through CategorySave,
 * while an existing one is written through DbLoader.save.
 */
package px.dordatix.ui.inv.category.entr;

import com.dordatix.desktop.db2.query.DbLoader;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.category.CategorySave;
import px.dordatix.db.models.inv.InvCategory;

/**
 * Adds (id 0) or changes an item category: its name, whether its items keep stock, and its supply
 * type. The window closes once saved.
 */
public class Inventory_Category_Add extends JInternalFrame {

	/**
	 * The record being edited; the constructor sets its pid to the kind, so an existing record
	 * opened here is saved with that pid.
	 */
	final InvCategory category;
	final JTextField tfName = new JTextField(24);
	final JComboBox<String> boxStock = new JComboBox<>(new String[] { "YES", "NO" }),
			boxSupply = new JComboBox<>(InvCategory.SupplyTypes.listOfTypes);
	final JLabel message = new JLabel(" ");

	public Inventory_Category_Add(long id) {
		this(id, 2, "CATEGORY");
	}

	/** pid 1 is a group, 2 a category. */
	protected Inventory_Category_Add(long id, long pid, String kind) {
		super((id == 0 ? "NEW " : "UPDATE ") + kind, true, true);
		// For a nonzero id the Optional is unwrapped with get(), which throws when no category has
		// that id.
		category = id == 0 ? new InvCategory() : new CategoryLoader().getById(id).get();
		category.setPid(pid);
		// Only an existing record fills the form; a new one starts with a blank name, YES and the
		// first supply type.
		if (id > 0) {
			tfName.setText(category.getCategoryName());
			boxStock.setSelectedItem(category.getMaintainStock());
			boxSupply.setSelectedItem(category.getSupplyType());
		}
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
		// The label comes from the kind, so "CATEGORY" shows as "Category".
		fields.add(new JLabel(kind.charAt(0) + kind.substring(1).toLowerCase()));
		fields.add(tfName);
		fields.add(new JLabel("Maintain stock"));
		fields.add(boxStock);
		fields.add(new JLabel("Supply type"));
		fields.add(boxSupply);
		JButton save = new JButton("Save");
		save.addActionListener(e -> {
			// The window stays open when save() refuses a blank name, so the message can be read
			// and the name entered.
			if (save())
				doDefaultCloseAction();
		});
		JPanel south = new JPanel(new BorderLayout());
		south.add(save, BorderLayout.WEST);
		south.add(message, BorderLayout.SOUTH);
		add(fields, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		pack();
	}

	/** Writes the form; false, with a message, when the name is blank. */
	boolean save() {
		if (tfName.getText().isBlank()) {
			message.setText("Enter the name");
			return false;
		}
		// Names are stored trimmed and in upper case, whatever was typed.
		category.setCategoryName(tfName.getText().trim().toUpperCase());
		category.setMaintainStock((String) boxStock.getSelectedItem());
		category.setSupplyType((String) boxSupply.getSelectedItem());
		// Id 0 marks a record not yet stored, which is inserted; any other id updates the
		// INVENTORY_CATEGORY row.
		if (category.getId() == 0)
			new CategorySave(category).insert();
		else
			DbLoader.save("INVENTORY_CATEGORY", category);
		return true;
	}
}
