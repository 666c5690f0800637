package px.dordatix.ui.inv.master.entr;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.utils.xtra.KeyValue;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import px.dordatix.db.db.inv.master.InventorySave;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.ui.inv.entr.Update_Pricing;
import px.dordatix.ui.inv.stock.parts.Godown_Filter;

import uiAction.tfield.TFieldValue;

/**
 * New Item: the item master with its first price row (barcode, MRP, cost and sale price with tax)
 * and its opening stock in a godown. The form is cleared for the next item after each save.
 */
public class Inventory_Add extends Inv__Masters {

	final JTextField tfBarcode = new JTextField(), tfMrp = new JTextField(), tfCost = new JTextField(),
			tfPrice = new JTextField(), tfOpening = new JTextField("0");
	final JComboBox<KeyValue> boxGodown = new JComboBox<>();

	public Inventory_Add() {
		super("NEW ITEM");
		field("Barcode", tfBarcode);
		field("MRP", tfMrp);
		field("Cost with tax", tfCost);
		field("Sale price with tax", tfPrice);
		field("Opening stock (alt unit)", tfOpening);
		field("Godown", boxGodown);
		Godown_Filter.godowns("").forEach(boxGodown::addItem);
		button("Save", this::save);
	}

	@Override
	protected void load() {
	}

	/** Writes the item, its price row and its stock row, and clears the form. */
	void save() {
		InvMaster m = new InvMaster();
		m.setId(AutoIncrement.get().getId());
		m.setIsGSTOnPrice("N");
		readMaster(m);
		InvPrice p = new InvPrice();
		p.setId(AutoIncrement.get().getId());
		p.setInvId(m.getId());
		p.setBarcode(tfBarcode.getText().trim().toUpperCase());
		p.setSizeName("N/A");
		p.setColorName("N/A");
		Update_Pricing.fill(p, m.getUnitConversion(), selectedTax(), TFieldValue.getDouble(tfMrp),
				TFieldValue.getDouble(tfCost), TFieldValue.getDouble(tfPrice));
		new InventorySave().createNew(m, p,
				Update_Pricing.stock(p, TFieldValue.getDouble(tfOpening), ((KeyValue) boxGodown.getSelectedItem()).getLong()));
		for (JTextField tf : new JTextField[] { tfCode, tfName, tfHsn, tfBarcode, tfMrp, tfCost, tfPrice })
			tf.setText("");
		tfOpening.setText("0");
		message.setText("Saved " + m.getItemName());
		tfCode.grabFocus();
	}
}
