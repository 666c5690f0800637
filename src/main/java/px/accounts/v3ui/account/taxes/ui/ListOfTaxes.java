/*
 * Shows STATUTORY rows in a ListForm table, where the SQL computes CGST and SGST as half the
 * integrated rate, and edits them through two fields. Selecting a row copies its name and rate
 * into the fields. Add and Edit both call save and differ only in the id: a fresh one from
 * AutoIncrement, or the selected row's.
 */
package px.accounts.v3ui.account.taxes.ui;

import javax.swing.JButton;
import javax.swing.JTextField;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;
import px.accounts.v3.models.Statutory;
import px.dordatix.gst.ui.GstReport;

/**
 * The tax classes: name and integrated rate, CGST and SGST being half of it each. Add makes a
 * new class of the form; Edit writes the form over the selected class.
 */
public class ListOfTaxes extends ListForm {

	final JTextField tfName, tfRate;
	final JButton bAdd, bEdit;

	public ListOfTaxes() {
		super("LIST OF TAX CLASSES", "ID", "TAX NAME", "INTEGRATED TAX %", "CGST %", "SGST %");
		tfName = field("Tax Name");
		tfRate = field("Integrated Tax %");
		bAdd = button("Add", () -> save(AutoIncrement.get().getId()));
		bEdit = button("Edit", () -> {
			// With no row selected, Edit does nothing.
			if (selectedId() != null)
				save((Long) selectedId());
		});
	}

	@Override
	public void load() {
		fill("SELECT ID, TAX_NAME, INTEGRATED_TAX, INTEGRATED_TAX / 2, INTEGRATED_TAX / 2 FROM STATUTORY ORDER BY ID");
	}

	@Override
	protected void onSelect(int row) {
		tfName.setText((String) model.getValueAt(row, 1));
		// The rate is formatted through GstReport.rate before it goes into the field that save
		// later parses.
		tfRate.setText(GstReport.rate(((Number) model.getValueAt(row, 2)).doubleValue()));
	}

	private void save(long id) {
		double rate;
		try {
			rate = Double.parseDouble(tfRate.getText().trim());
		} catch (NumberFormatException e) {
			// Bad input is thrown as an IllegalArgumentException carrying the message, and nothing
			// is written.
			throw new IllegalArgumentException("Enter the rate as a number");
		}
		if (tfName.getText().isBlank())
			throw new IllegalArgumentException("Enter the tax name");
		Statutory s = new Statutory();
		s.setId(id);
		s.setTaxName(tfName.getText().trim());
		s.setIntegratedTax(rate);
		DbLoader.save("STATUTORY", s);
		// Reloads so the table shows the saved row.
		load();
	}

}
