package px.dordatix.db.db.pos.vchmaster;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

/**
 * Writes a voucher with its lines. The lines take the voucher's group, date and stock direction,
 * so that closing stock, computed from the lines, follows every save.
 */
public class VchSave {

	/**
	 * Saves the voucher and its lines in one transaction and gives the voucher id. A new voucher
	 * (id 0) gets an id; a saved one has its lines replaced. Master totals left at 0 are summed
	 * from the lines.
	 */
	public long save(InvVoucherMaster master, ArrayList<InvVoucher> lines) {
		DbLoader.transaction(() -> {
			DbLoader db = new DbLoader();
			if (master.getId() == 0) {
				master.setId(AutoIncrement.get().getId());
			} else {
				db.setQuery("DELETE FROM INV_VOUCHER WHERE MASTER_ID = ?");
				db.bindParam(master.getId());
				db.execute();
			}
			if (master.getLedgerName().isEmpty()) {
				db.setQuery("SELECT LEDGER_NAME FROM LEDGERS WHERE ID = ?");
				db.bindParam(master.getLedgerId());
				String name = db.getStringValue(1);
				master.setLedgerName(name == null ? "" : name);
			}
			String io = stockIo(master.getVchGroup());
			for (InvVoucher line : lines) {
				line.setId(AutoIncrement.get().getId());
				line.setMasterId(master.getId());
				line.setVchGroup(master.getVchGroup());
				line.setVchDate(master.getVchDate());
				if (master.getVchGroup() != VchGroups.STOCK_JOURNAL)
					line.setStockIo(io);
			}
			sumLines(master, lines);
			DbLoader.save("INV_VOUCHER_MASTER", master);
			for (InvVoucher line : lines)
				DbLoader.save("INV_VOUCHER", line);
		});
		return master.getId();
	}

	/**
	 * The stock direction of a group's lines: "I" inward, "O" outward, "" none. The stock
	 * journal's lines carry their own.
	 */
	public static String stockIo(int vchGroup) {
		switch (vchGroup) {
		case VchGroups.PURCHASE:
		case VchGroups.SALE_RETURN:
		case VchGroups.GRN:
			return "I";
		case VchGroups.SALE:
		case VchGroups.PURCHASE_RETURN:
		case VchGroups.DEBIT_NOTE:
		case VchGroups.CHALLAN:
			return "O";
		default:
			return "";
		}
	}

	private static void sumLines(InvVoucherMaster m, ArrayList<InvVoucher> lines) {
		double qnty = 0, gross = 0, disc = 0, excl = 0, tax = 0, cess = 0, incl = 0;
		for (InvVoucher l : lines) {
			qnty += l.getQntyShipped();
			gross += l.getItemTotalExclTax();
			disc += l.getTreadDiscAmount();
			excl += l.getTotalAmountExclTax();
			tax += l.getTotalTax();
			cess += l.getTotalCess();
			incl += l.getTotalAmountInclTax();
		}
		if (m.getTotalQnty() == 0)
			m.setTotalQnty(qnty);
		if (m.getGrossAmount() == 0)
			m.setGrossAmount(gross);
		if (m.getItemDiscount() == 0)
			m.setItemDiscount(disc);
		if (m.getTotalAmountExclTax() == 0)
			m.setTotalAmountExclTax(excl);
		if (m.getTotalTax() == 0)
			m.setTotalTax(tax);
		if (m.getTotalCess() == 0)
			m.setTotalCess(cess);
		if (m.getTotalAmountInclTax() == 0)
			m.setTotalAmountInclTax(incl);
		if (m.getNetAmount() == 0)
			m.setNetAmount(m.getTotalAmountInclTax() - m.getCashDiscount() + m.getRoundOff());
	}

}
