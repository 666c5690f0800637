/*
 * Shows each public field of PreferenceNos as a key read by reflection, with its stored value.
 * Choosing a row fills the value box with the choices for that key. Save writes the choice and
 * reloads the list.
 */
package px.dordatix.ui.extr.prefs;

import java.lang.reflect.Field;

import javax.swing.JComboBox;

import app.starter.ui.ListForm;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PreferenceNos;

/**
 * Application Setup: the preference keys of PreferenceNos with their values. Saving goes through
 * Preference.setValue, which publishes to PrefObserver, so the menus change at once.
 */
public class PreferenceHome extends ListForm {

	private final JComboBox<String> value = new JComboBox<>();

	public PreferenceHome() {
		super("APPLICATION SETUP", "KEY", "SETTING", "VALUE");
		field("Value", value);
		button("Save", () -> {
			// Nothing is written without a selected row and a value; the list reloads either way,
			// so VALUE shows what is stored.
			if (selectedId() != null && value.getSelectedItem() != null)
				Preference.setValue((Integer) selectedId(), (String) value.getSelectedItem());
			load();
		});
	}

	@Override
	public void load() {
		model.setRowCount(0);
		for (Field f : PreferenceNos.class.getFields()) {
			try {
				// Reads the field as a static int, the key the preference is stored under.
				int key = f.getInt(null);
				String name = f.getName().replace('_', ' ');
				// Underscores become spaces and all but the first letter go lower case, so
				// TAX_REGIME shows as "Tax regime".
				model.addRow(new Object[] { key, name.charAt(0) + name.substring(1).toLowerCase(), Preference.getValue(key) });
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	protected void onSelect(int row) {
		value.removeAllItems();
		// The tax regime key takes GST or VAT; every other key takes YES or NO.
		boolean regime = (Integer) model.getValueAt(row, 0) == PreferenceNos.TAX_REGIME;
		for (String v : regime ? new String[] { "GST", "VAT" } : new String[] { "YES", "NO" })
			value.addItem(v);
		value.setSelectedItem(model.getValueAt(row, 2));
	}

}
