package px.accounts.v3ui.account.taxes.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.accounts.v3.db.tax.TaxList;
import px.accounts.v3.db.tax.TaxSave;
import px.accounts.v3.models.Statutory;
import px.dordatix.gst.ui.GstReport;

import uistyle.frame.ReportFrame;
import uistyle.table.style.TableColumnCtrl;

/**
 * The tax classes (name and integrated rate, CGST and SGST being half of it each). Enter on a
 * class puts it in the form on the right to edit; New clears the form to add one; Save writes it.
 */
public class ListOfTaxes extends ReportFrame {

	final JTextField tfName = new JTextField(16);
	final JTextField tfRate = new JTextField(6);
	final JButton bNew = new JButton("New");
	final JButton bSave = new JButton("Save");
	private final JLabel lMessage = new JLabel(" ");
	private Statutory editing = new Statutory();

	public ListOfTaxes() {
		setHeadline("LIST OF TAX CLASSES", "");
		TableColumnCtrl id = new TableColumnCtrl("Id");
		id.setIsAlwaysHidden(true);
		setColumns(List.of(id, new TableColumnCtrl("Tax Name"), new TableColumnCtrl("Integrated Tax %"),
				new TableColumnCtrl("CGST %"), new TableColumnCtrl("SGST %")));
		JPanel form = new JPanel(new GridLayout(0, 1, 4, 4));
		form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		form.add(new JLabel("Tax Name"));
		form.add(tfName);
		form.add(new JLabel("Integrated Tax %"));
		form.add(tfRate);
		JPanel buttons = new JPanel();
		buttons.add(bNew);
		buttons.add(bSave);
		form.add(buttons);
		form.add(lMessage);
		JPanel east = new JPanel(new BorderLayout());
		east.add(form, BorderLayout.NORTH);
		add(east, BorderLayout.EAST);
		bNew.addActionListener(e -> edit(new Statutory()));
		bSave.addActionListener(e -> save());
		keys().onEnter(this::editSelected);
		whenBuilt(this::loadData);
	}

	/** Lists the tax classes. */
	void loadData() {
		List<Object[]> rows = new ArrayList<>();
		for (Statutory s : new TaxList().all().get())
			rows.add(new Object[] { s.getId(), s.getTaxName(), GstReport.amt(s.getIntegratedTax()),
					GstReport.amt(s.getIntegratedTax() / 2), GstReport.amt(s.getIntegratedTax() / 2) });
		getModel().setRowCount(0);
		rows.forEach(getModel()::addRow);
	}

	/** Puts the selected class in the form. */
	void editSelected() {
		Statutory s = new Statutory();
		s.setId(getLong(0));
		s.setTaxName(getText(1));
		s.setIntegratedTax(Double.parseDouble(getText(2)));
		edit(s);
	}

	private void edit(Statutory s) {
		editing = s;
		tfName.setText(s.getTaxName());
		tfRate.setText(s.getId() == 0 ? "" : GstReport.rate(s.getIntegratedTax()));
		lMessage.setText(s.getId() == 0 ? "New tax class" : "Editing " + s.getTaxName());
		tfName.requestFocusInWindow();
	}

	private void save() {
		double rate;
		try {
			rate = Double.parseDouble(tfRate.getText().trim());
		} catch (NumberFormatException e) {
			lMessage.setText("Enter the rate as a number");
			return;
		}
		if (tfName.getText().isBlank()) {
			lMessage.setText("Enter the tax name");
			return;
		}
		editing.setTaxName(tfName.getText().trim());
		editing.setIntegratedTax(rate);
		new TaxSave().save(editing);
		lMessage.setText("Saved " + editing.getTaxName());
		editing = new Statutory();
		tfName.setText("");
		tfRate.setText("");
		loadData();
	}

}
