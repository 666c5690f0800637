/*
 * Builds a form of eight label and field pairs and fills it from LedgerLoader, or from a blank
 * Ledgers for id 0. Save reads the fields back into a fresh Ledgers, checks it and passes it to
 * LedgerLoader.save, then calls saved. Subclasses such as SalesPerson override saved to reload
 * their own list. They can read the protected fields and preset the group through selectGroup.
 */
package px.accounts.v3ui.account.ledger.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.accounts.v3.db.ledger.LedgerGroupLoader;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3.models.Ledgers;

/**
 * The ledger master: name, group, opening balance (debit or credit), address, phone, GSTIN and
 * state. A new ledger makes room for the next once saved; a ledger opened by id closes.
 */
public class Ledger_New extends JInternalFrame {

	private final long ledgerId;

	protected final JTextField tf_Name = new JTextField(30);
	/**
	 * The group box is filled once, when the form is built, from every group; items show their
	 * name through LedgerGroup.toString.
	 */
	protected final JComboBox<LedgerGroup> cb_Group = new JComboBox<>(new LedgerGroupLoader().all().toArray(new LedgerGroup[0]));
	protected final JTextField tf_Opening = new JTextField();
	protected final JComboBox<String> cb_DrCr = new JComboBox<>(new String[] { "Dr", "Cr" });
	protected final JTextField tf_Address = new JTextField();
	protected final JTextField tf_Phone = new JTextField();
	protected final JTextField tf_Gstin = new JTextField();
	protected final JTextField tf_State = new JTextField();

	public Ledger_New() {
		this(0);
	}

	public Ledger_New(long ledgerId) {
		// The title is "New Ledger" for id 0 and "Ledger" otherwise; the four trues make the frame
		// resizable, closable, maximizable and iconifiable.
		super(ledgerId == 0 ? "New Ledger" : "Ledger", true, true, true, true);
		this.ledgerId = ledgerId;
		// Two columns and as many rows as needed: each label sits left of its field, in the order
		// of rows.
		JPanel form = new JPanel(new GridLayout(0, 2, 6, 6));
		Object[][] rows = { { "Name", tf_Name }, { "Group", cb_Group }, { "Opening Balance", tf_Opening }, { "Dr / Cr", cb_DrCr },
				{ "Address", tf_Address }, { "Phone", tf_Phone }, { "GSTIN", tf_Gstin }, { "State", tf_State } };
		for (Object[] r : rows) {
			form.add(new JLabel((String) r[0]));
			form.add((java.awt.Component) r[1]);
		}
		JButton save = new JButton("Save");
		save.addActionListener(e -> save());
		JPanel south = new JPanel();
		south.add(save);
		add(form, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		setSize(480, 340);
		// For id 0 a fresh Ledgers supplies the defaults: empty texts, the SUNDRY DEBTORS group
		// and Dr.
		show(ledgerId == 0 ? new Ledgers() : new LedgerLoader().getLedger(ledgerId));
	}

	private void show(Ledgers l) {
		tf_Name.setText(l.getLedgerName());
		selectGroup(l.getGroupId());
		// A zero balance shows as an empty field rather than 0.00, and save reads an empty field
		// back as 0.
		tf_Opening.setText(l.getOpeningBalance() == 0 ? "" : String.format("%.2f", l.getOpeningBalance()));
		cb_DrCr.setSelectedItem(l.getOpeningDrCr());
		tf_Address.setText(l.getAddress());
		tf_Phone.setText(l.getPhone());
		tf_Gstin.setText(l.getGstin());
		tf_State.setText(l.getState());
	}

	/** Selects the group with the id in the group box. */
	protected void selectGroup(long groupId) {
		// If no group has the id, the selection stays as it was; if several match, the last one
		// wins.
		for (int i = 0; i < cb_Group.getItemCount(); i++)
			if (cb_Group.getItemAt(i).getId() == groupId)
				cb_Group.setSelectedIndex(i);
	}

	/**
	 * Builds a new Ledgers from the form instead of changing the loaded one, so its period fields
	 * (opening, debit, credit) stay zero.
	 */
	protected void save() {
		Ledgers l = new Ledgers();
		l.setId(ledgerId);
		l.setLedgerName(tf_Name.getText().trim());
		l.setGroupId(((LedgerGroup) cb_Group.getSelectedItem()).getId());
		l.setOpeningDrCr((String) cb_DrCr.getSelectedItem());
		l.setAddress(tf_Address.getText().trim());
		l.setPhone(tf_Phone.getText().trim());
		// GSTIN is stored trimmed and upper-cased, so " ab12c " becomes "AB12C".
		l.setGstin(tf_Gstin.getText().trim().toUpperCase());
		l.setState(tf_State.getText().trim());
		try {
			String op = tf_Opening.getText().trim();
			// "1500.5" parses, but text like "1,500" does not; that stops the save with a message
			// and leaves the form open. This check runs before the name check, so with both wrong
			// only this message shows.
			l.setOpeningBalance(op.isEmpty() ? 0 : Double.parseDouble(op));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter the opening balance as a number.");
			return;
		}
		if (l.getLedgerName().isEmpty()) {
			JOptionPane.showMessageDialog(this, "Enter the name of the ledger.");
			return;
		}
		// The id that LedgerLoader.save returns goes to saved.
		saved(new LedgerLoader().save(l));
	}

	/** After a save: a ledger opened by id closes, a new one clears the form for the next. */
	protected void saved(long id) {
		// ledgerId is the id the form was opened with, not the one just saved, so a new ledger
		// keeps the form open after saving.
		if (ledgerId != 0)
			dispose();
		else
			show(new Ledgers());
	}

}
