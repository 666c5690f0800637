/*
 * Shows a summary of one voucher, loaded by id, and asks before deleting it. DELETE passes the id
 * to VchDelete, then calls the optional listener and closes the frame. CANCEL only closes the
 * frame.
 */
package px.dordatix.ui.pos.entr.ui;

import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.dordatix.db.db.pos.vchmaster.VchDelete;
import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchObserver;

/**
 * Shows a voucher of any group and asks before deleting it. Its lines go with it, and with them its
 * stock movement; then the listener, if any, is told.
 */
public class Delete extends JInternalFrame {

	private final long vchId;
	private final VchObserver.OnVchDelete listener;

	public Delete(long vchId) {
		this(vchId, null);
	}

	public Delete(long vchId, VchObserver.OnVchDelete listener) {
		super("DELETE VOUCHER", false, true);
		this.vchId = vchId;
		this.listener = listener;
		// An id that matches no voucher gives an empty master, so the summary shows blanks and the
		// DELETE button below stays disabled.
		InvVoucherMaster m = new VchMasterLoader().byId(vchId).orElseGet(InvVoucherMaster::new);

		JPanel info = new JPanel(new GridLayout(0, 2, 10, 4));
		info.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// A voucher date of 0 means no date, so it is shown blank instead of being formatted.
		String[][] rows = { { "Type", m.getVchType() }, { "Number", m.getVchNo() },
				{ "Date", m.getVchDate() > 0 ? new DateTimes().getStrDate(m.getVchDate()) : "" },
				{ "Party", m.getLedgerName() }, { "Amount", Decimals.get2(m.getNetAmount()) } };
		for (String[] r : rows) {
			info.add(new JLabel(r[0]));
			info.add(new JLabel(r[1]));
		}
		JButton yes = new JButton("DELETE"), no = new JButton("CANCEL");
		// DELETE is enabled only when a voucher was actually found (its id is above 0).
		yes.setEnabled(m.getId() > 0);
		yes.addActionListener(e -> delete());
		no.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JLabel("Delete this voucher?"));
		buttons.add(yes);
		buttons.add(no);
		getContentPane().add(info, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	/** Deletes the voucher with its lines, tells the listener and closes. */
	public void delete() {
		// The delete runs before the listener is called, so a listener that reloads its list no
		// longer finds this voucher.
		new VchDelete().delete(vchId);
		if (listener != null) {
			listener.onDelete();
		}
		dispose();
	}
}
