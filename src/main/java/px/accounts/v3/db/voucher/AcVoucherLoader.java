package px.accounts.v3.db.voucher;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.accounts.v3.models.AcVoucher;
import px.accounts.v3.models.LedgerEntry;
import px.dordatix.ui.pos.vchType.Vch_TypeSetup0;

/**
 * Reads and saves the account vouchers (payment, receipt, journal, credit note, debit note, contra).
 */
public class AcVoucherLoader {

	/** The voucher with its lines in the order entered; an empty voucher when there is none. */
	public AcVoucher get(long vchId) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT * FROM AC_VOUCHER_MASTER WHERE ID = ?");
		db.bindParam(vchId);
		AcVoucher v = db.getItem(AcVoucher.class);
		db.setQuery("SELECT V.LEDGER_ID, L.LEDGER_NAME, V.DEBIT, V.CREDIT FROM AC_VOUCHER V JOIN LEDGERS L ON L.ID = V.LEDGER_ID "
				+ "WHERE V.MASTER_ID = ? ORDER BY V.ID");
		db.bindParam(vchId);
		v.setLines(db.getList(LedgerEntry.class));
		return v;
	}

	/**
	 * Saves the voucher and its lines, replacing those of a saved one (id 0 draws a new id); one
	 * without a number takes the next of its group. A voucher without a debit, or whose debits and
	 * credits differ, is refused with an IllegalArgumentException that tells why.
	 */
	public long save(AcVoucher v) {
		v.getLines().removeIf(l -> l.getLedgerId() == 0 || l.getDebit() == 0 && l.getCredit() == 0);
		if (v.getAmount() <= 0)
			throw new IllegalArgumentException("Enter the debit and credit lines of the voucher.");
		if (Math.abs(v.getAmount() - v.getCredit()) >= 0.005)
			throw new IllegalArgumentException(String.format("The voucher does not balance: debit %.2f, credit %.2f.",
					v.getAmount(), v.getCredit()));
		DbLoader.transaction(() -> {
			if (v.getId() == 0)
				v.setId(AutoIncrement.get().getId());
			if (v.getVchNo().isEmpty())
				v.setVchNo(Vch_TypeSetup0.nextNumber(v.getVchGroup()));
			DbLoader.save("AC_VOUCHER_MASTER", v);
			DbLoader db = new DbLoader();
			db.setQuery("DELETE FROM AC_VOUCHER WHERE MASTER_ID = ?");
			db.bindParam(v.getId());
			db.execute();
			for (LedgerEntry l : v.getLines()) {
				db.setQuery("INSERT INTO AC_VOUCHER (ID, MASTER_ID, LEDGER_ID, DEBIT, CREDIT) VALUES (?, ?, ?, ?, ?)");
				db.bindParam(AutoIncrement.get().getId());
				db.bindParam(v.getId());
				db.bindParam(l.getLedgerId());
				db.bindParam(l.getDebit());
				db.bindParam(l.getCredit());
				db.execute();
			}
		});
		return v.getId();
	}

}
