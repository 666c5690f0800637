/*
 * Loads one voucher, shows its summary read-only and lets the user edit two fields, the sales
 * person and the incentive. SAVE writes both into the loaded master, passes it to DbLoader.save
 * for the INV_VOUCHER_MASTER table and closes the frame. The sales-person list and its selection
 * reuse VchEntry's helpers, so the list starts with a blank entry that means no sales person.
 */
package px.dordatix.ui.pos.entr.ui;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Decimals;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.models.pos.InvVoucherMaster;

import uiAction.tfield.TFieldValue;

/**
 * Shows a sale voucher with its sales person and incentive, and saves changes to those two.
 */
public class Sales_Incentive extends JInternalFrame {

	private final InvVoucherMaster master;
	private final JComboBox<KeyValue> cb_SalesPerson = new JComboBox<>();
	private final JTextField tf_Incentive = new JTextField(10);

	public Sales_Incentive(long vchId) {
		super("SALES INCENTIVE", false, true);
		// An id that matches no voucher gives an empty master (id 0), and that disables SAVE
		// below.
		master = new VchMasterLoader().byId(vchId).orElseGet(InvVoucherMaster::new);

		JPanel form = new JPanel(new GridLayout(0, 2, 10, 4));
		form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		String[][] rows = { { "Voucher", master.getVchType() + " " + master.getVchNo() },
				{ "Date", master.getVchDate() > 0 ? new DateTimes().getStrDate(master.getVchDate()) : "" },
				{ "Party", master.getLedgerName() }, { "Amount", Decimals.get2(master.getNetAmount()) } };
		for (String[] r : rows) {
			form.add(new JLabel(r[0]));
			form.add(new JLabel(r[1]));
		}
		// The first entry added is the blank one with key 0, and Swing selects it by default. If
		// the stored id is not in the list, select changes nothing and the box stays on blank.
		VchEntry.salesPersons().forEach(cb_SalesPerson::addItem);
		VchEntry.select(cb_SalesPerson, master.getSalesPersonId());
		// The incentive is shown with two decimals, for example 12.5 becomes "12.50".
		tf_Incentive.setText(Decimals.get2(master.getIncentive()));
		form.add(new JLabel("Sales Person"));
		form.add(cb_SalesPerson);
		form.add(new JLabel("Incentive"));
		form.add(tf_Incentive);

		JButton save = new JButton("SAVE");
		save.setEnabled(master.getId() > 0);
		save.addActionListener(e -> save());
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(save, BorderLayout.SOUTH);
		pack();
	}

	/** Saves the sales person and the incentive on the voucher, then closes. */
	public void save() {
		// The blank entry has key 0, so picking it clears the sales person on the voucher.
		master.setSalesPersonId(VchEntry.selected(cb_SalesPerson));
		master.setIncentive(TFieldValue.getDouble(tf_Incentive));
		// Every other field of the master goes back exactly as it was loaded, so this screen
		// changes only these two fields.
		DbLoader.save("INV_VOUCHER_MASTER", master);
		dispose();
	}
}
