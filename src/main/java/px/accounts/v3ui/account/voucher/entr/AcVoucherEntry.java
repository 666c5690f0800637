/*
 * Edits an AcVoucher through a table of ledger, debit and credit rows that always ends in one
 * blank row. load fills the header fields and rows from AcVoucherLoader, or from a blank voucher
 * for id 0. Each table change runs linesChanged, which adds a blank row once the last row gets a
 * ledger and refreshes the totals. voucher() builds an AcVoucher from the fields and the ledger
 * rows, and save passes it to AcVoucherLoader.save, whose refusals show as a message. of picks the
 * screen for a voucher group.
 */
package px.accounts.v3ui.account.voucher.entr;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.DefaultCellEditor;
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

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.db.voucher.AcVoucherLoader;
import px.accounts.v3.models.AcVoucher;
import px.accounts.v3.models.LedgerEntry;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.vchType.Vch_TypeSetup0;
import uistyle.dtPiker.DatePkrs;

/**
 * The entry of an account voucher of one group: number (left empty, the next of the group), date,
 * the debit and credit lines (a ledger and an amount on one side each) and the narration. A new
 * voucher starts empty; a saved one opens with its lines and closes once saved again. A voucher
 * whose debits and credits differ is refused.
 */
public class AcVoucherEntry extends JInternalFrame {

	private final int vchGroup;
	private final String vchType;
	private final long vchId;

	protected final JTextField tf_No = new JTextField(8);
	protected final JXDatePicker dp_Date = DatePkrs.newPicker(System.currentTimeMillis());
	protected final JTextField tf_Narration = new JTextField(40);
	private final JLabel lb_Total = new JLabel();
	/**
	 * The debit and credit columns report Double, so the table edits them as numbers; the ledger
	 * column uses the combo box editor set in the constructor.
	 */
	protected final DefaultTableModel model = new DefaultTableModel(new Object[] { "Ledger", "Debit", "Credit" }, 0) {
		@Override
		public Class<?> getColumnClass(int col) {
			return col == 0 ? Object.class : Double.class;
		}
	};
	protected final JTable table = new JTable(model);

	public AcVoucherEntry(int vchGroup, long vchId) {
		super(Vch_TypeSetup0.typeName(vchGroup), true, true, true, true);
		this.vchGroup = vchGroup;
		// vchType copies the window title, the group's type name, so each saved voucher carries
		// that same text.
		this.vchType = getTitle();
		this.vchId = vchId;

		// The ledger list is read once per window; the combo items are Ledgers, so a chosen cell
		// holds a Ledgers object, which voucher() recognises by its type.
		JComboBox<Ledgers> box = new JComboBox<>(new LedgerLoader().all().toArray(new Ledgers[0]));
		AutoCompleteDecorator.decorate(box);
		table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(box));
		table.getColumnModel().getColumn(0).setPreferredWidth(300);
		table.setRowHeight(24);
		// Ends a cell edit when the table loses focus, so a value typed before clicking elsewhere
		// reaches the model.
		table.putClientProperty("terminateEditOnFocusLost", true);
		model.addTableModelListener(e -> linesChanged());

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("No."));
		top.add(tf_No);
		top.add(new JLabel("Date"));
		top.add(dp_Date);
		JPanel bottom = new JPanel(new BorderLayout(6, 0));
		bottom.add(new JLabel("Narration"), BorderLayout.WEST);
		bottom.add(tf_Narration, BorderLayout.CENTER);
		JPanel right = new JPanel();
		right.add(lb_Total);
		JButton save = new JButton("Save");
		save.addActionListener(e -> save());
		right.add(save);
		bottom.add(right, BorderLayout.EAST);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);
		setSize(760, 420);
		load();
	}

	/** The entry screen of an account voucher group (18 to 23) on the voucher; null for other groups. */
	public static AcVoucherEntry of(int vchGroup, long vchId) {
		switch (vchGroup) {
		case VchGroups.PAYMENT:
			return new Ac_Payment(vchId);
		case VchGroups.RECEIPT:
			return new Ac_Receipt(vchId);
		case VchGroups.JOURNAL:
			return new Ac_Journal(vchId);
		case VchGroups.CREDIT_NOTE:
			return new Ac_CreditNote(vchId);
		case VchGroups.AC_DEBIT_NOTE:
			return new Ac_DebitNote(vchId);
		case VchGroups.CONTRA:
			return new Ac_Contra(vchId);
		// AcVoucherList opens nothing when this returns null.
		default:
			return null;
		}
	}

	private void load() {
		AcVoucher v = vchId == 0 ? new AcVoucher() : new AcVoucherLoader().get(vchId);
		tf_No.setText(v.getVchNo());
		// A new voucher takes today's date; a saved one takes its stored date, read as epoch
		// milliseconds.
		dp_Date.setDate(vchId == 0 ? new Date() : new Date(v.getVchDate()));
		tf_Narration.setText(v.getNarration());
		model.setRowCount(0);
		// The blank row goes in first and each saved line is inserted just above it, which keeps
		// both the entry order and the blank row at the end. For example, two lines give rows
		// line1, line2, blank, and linesChanged adds no extra row because the last row stays
		// empty.
		model.addRow(new Object[] { null, 0.0, 0.0 });
		for (LedgerEntry l : v.getLines()) {
			// Only the id and name are set: voucher() reads back the id, and the cell shows the
			// name.
			Ledgers led = new Ledgers();
			led.setId(l.getLedgerId());
			led.setLedgerName(l.getLedgerName());
			model.insertRow(model.getRowCount() - 1, new Object[] { led, l.getDebit(), l.getCredit() });
		}
	}

	/** Keeps one empty line at the end and shows the totals. */
	private void linesChanged() {
		int last = model.getRowCount() - 1;
		// Only a Ledgers in the last row adds a new blank row. Adding it fires this listener
		// again, and the recursion stops because the last row is then empty.
		if (last >= 0 && model.getValueAt(last, 0) instanceof Ledgers)
			model.addRow(new Object[] { null, 0.0, 0.0 });
		AcVoucher v = voucher();
		lb_Total.setText(String.format("Debit %.2f  Credit %.2f", v.getAmount(), v.getCredit()));
	}

	private AcVoucher voucher() {
		AcVoucher v = new AcVoucher();
		v.setId(vchId);
		v.setVchGroup(vchGroup);
		v.setVchType(vchType);
		v.setVchNo(tf_No.getText().trim());
		// A cleared date picker falls back to the current time.
		v.setVchDate(dp_Date.getDate() == null ? System.currentTimeMillis() : dp_Date.getDate().getTime());
		v.setNarration(tf_Narration.getText().trim());
		for (int r = 0; r < model.getRowCount(); r++) {
			// Rows without a ledger, the trailing blank included, are skipped. Rows with a ledger
			// but both amounts zero are kept here and dropped later by AcVoucherLoader.save.
			if (!(model.getValueAt(r, 0) instanceof Ledgers))
				continue;
			LedgerEntry l = new LedgerEntry();
			l.setLedgerId(((Ledgers) model.getValueAt(r, 0)).getId());
			l.setDebit(amount(r, 1));
			l.setCredit(amount(r, 2));
			v.getLines().add(l);
		}
		return v;
	}

	private double amount(int row, int col) {
		Object o = model.getValueAt(row, col);
		// An empty cell or one holding something other than a number reads as 0.
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	/** Saves the voucher; a new one makes room for the next, a saved one closes. */
	protected void save() {
		// Commits the cell still being edited, or its value would be left out of the voucher.
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		try {
			// The voucher built here is discarded after saving; for a new one the form keeps vchId
			// 0, so load() below shows a blank voucher for the next entry.
			new AcVoucherLoader().save(voucher());
		} catch (IllegalArgumentException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
			return;
		}
		// A voucher that was opened by id closes once it is saved again.
		if (vchId != 0) {
			dispose();
			return;
		}
		load();
	}

}
