/*
 * Lists the ledger groups and edits one at a time in a form below the table. Selecting a row
 * copies that group into the form and remembers its id; New clears the form and sets the id to 0.
 * Save and Delete hand the form's group to the loader and then reload the list, which clears the
 * form again.
 */
package px.dordatix.ui.acc.groups;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.ledger.LedgerGroupLoader;
import px.accounts.v3.models.LedgerGroup;

/**
 * The ledger groups with their nature. A row picked in the list can be changed and saved, or
 * deleted while no ledger is in it; New starts a new group.
 */
public class LedgerGroup_List extends JInternalFrame {

	/**
	 * Cells never edit in place; changes go through the form.
	 */
	final DefaultTableModel model = new DefaultTableModel(new Object[] { "Group", "Nature" }, 0) {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	final JTable table = new JTable(model);
	final JTextField tf_Name = new JTextField(24);
	final JComboBox<String> cb_Nature = new JComboBox<>(LedgerGroup.NATURES);
	/**
	 * Kept in the same order as the table rows, so a model row index is also an index into this
	 * list.
	 */
	private java.util.List<LedgerGroup> groups;
	/**
	 * 0 while the form holds a new group, and Delete then does nothing.
	 */
	private long groupId;

	public LedgerGroup_List() {
		super("Ledger Groups", true, true, true, true);
		JPanel form = new JPanel(new FlowLayout(FlowLayout.LEFT));
		form.add(new JLabel("Group"));
		form.add(tf_Name);
		form.add(new JLabel("Nature"));
		form.add(cb_Nature);
		JButton bNew = new JButton("New"), bSave = new JButton("Save"), bDelete = new JButton("Delete");
		bNew.addActionListener(e -> edit(null));
		bSave.addActionListener(e -> save());
		bDelete.addActionListener(e -> delete());
		form.add(bNew);
		form.add(bSave);
		form.add(bDelete);
		table.getSelectionModel().addListSelectionListener(e -> {
			// Clearing the rows during load fires this listener with no selection, so -1 is
			// skipped.
			if (table.getSelectedRow() >= 0)
				edit(groups.get(table.convertRowIndexToModel(table.getSelectedRow())));
		});
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(form, BorderLayout.SOUTH);
		setSize(860, 460);
		load();
	}

	private void load() {
		// groups is replaced before the rows change, so the selection listener reads the list that
		// matches the table.
		groups = new LedgerGroupLoader().all();
		model.setRowCount(0);
		for (LedgerGroup g : groups)
			model.addRow(new Object[] { g.getGroupName(), g.getNature() });
		edit(null);
	}

	/** Shows the group in the form, or an empty form for a new one. */
	private void edit(LedgerGroup g) {
		groupId = g == null ? 0 : g.getId();
		tf_Name.setText(g == null ? "" : g.getGroupName());
		cb_Nature.setSelectedItem(g == null ? LedgerGroup.NATURES[0] : g.getNature());
	}

	void save() {
		LedgerGroup g = new LedgerGroup();
		g.setId(groupId);
		// Names are stored trimmed and upper-case, e.g. " cash " becomes "CASH".
		g.setGroupName(tf_Name.getText().trim().toUpperCase());
		g.setNature((String) cb_Nature.getSelectedItem());
		if (g.getGroupName().isEmpty()) {
			JOptionPane.showMessageDialog(this, "Enter the name of the group.");
			return;
		}
		new LedgerGroupLoader().save(g);
		load();
	}

	void delete() {
		if (groupId == 0)
			return;
		// A false result, as when ledgers are in the group, keeps the group and shows a message;
		// the list reloads either way.
		if (!new LedgerGroupLoader().delete(groupId))
			JOptionPane.showMessageDialog(this, "The group has ledgers; it is not deleted.");
		load();
	}

}
