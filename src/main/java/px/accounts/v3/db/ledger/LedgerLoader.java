package px.accounts.v3.db.ledger;

import java.util.ArrayList;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3.models.Ledgers;

/**
 * Reads and saves the ledgers. Every ledger comes with its group and with its balance: opening at
 * the start of the period, debits and credits within it (for the plain look-ups, all time).
 */
public class LedgerLoader {

	private static final String SELECT = "SELECT L.*, G.GROUP_NAME, G.NATURE, COALESCE(E.OPENING, 0) AS OPENING, "
			+ "COALESCE(E.DEBIT, 0) AS DEBIT, COALESCE(E.CREDIT, 0) AS CREDIT FROM LEDGERS L "
			+ "LEFT JOIN LEDGER_GROUPS G ON G.ID = L.GROUP_ID LEFT JOIN (SELECT LEDGER_ID, "
			+ "SUM(CASE WHEN VCH_GROUP = 0 OR VCH_DATE < ? THEN DEBIT - CREDIT ELSE 0 END) AS OPENING, "
			+ "SUM(CASE WHEN VCH_GROUP = 0 OR VCH_DATE < ? THEN 0 ELSE DEBIT END) AS DEBIT, "
			+ "SUM(CASE WHEN VCH_GROUP = 0 OR VCH_DATE < ? THEN 0 ELSE CREDIT END) AS CREDIT "
			+ "FROM LEDGER_ENTRIES WHERE VCH_DATE <= ? GROUP BY LEDGER_ID) E ON E.LEDGER_ID = L.ID ";

	public Ledgers getLedger(long ledgerId) {
		ArrayList<Ledgers> l = list(0, Long.MAX_VALUE, "WHERE L.ID = ?", ledgerId);
		return l.isEmpty() ? new Ledgers() : l.get(0);
	}

	public ArrayList<Ledgers> all() {
		return list(0, Long.MAX_VALUE, "");
	}

	/** The ledgers whose name, phone or GSTIN holds the text. */
	public ArrayList<Ledgers> search(String text) {
		String t = "%" + text.trim().toUpperCase() + "%";
		return list(0, Long.MAX_VALUE, "WHERE UPPER(L.LEDGER_NAME) LIKE ? OR L.PHONE LIKE ? OR UPPER(L.GSTIN) LIKE ?", t, t, t);
	}

	public ArrayList<Ledgers> byGroup(long groupId) {
		return list(0, Long.MAX_VALUE, "WHERE L.GROUP_ID = ?", groupId);
	}

	/** Every ledger with its opening balance at {@code from} and its debits and credits up to {@code to}. */
	public ArrayList<Ledgers> balances(long from, long to) {
		return list(from, to, "");
	}

	/** The party ledgers (sundry debtors and creditors). */
	public ArrayList<Ledgers> parties() {
		return list(0, Long.MAX_VALUE, "WHERE L.GROUP_ID IN (?, ?)", LedgerGroup.SUNDRY_DEBTORS,
				LedgerGroup.SUNDRY_CREDITORS);
	}

	private ArrayList<Ledgers> list(long from, long to, String where, Object... args) {
		DbLoader db = new DbLoader();
		db.setQuery(SELECT + where + " ORDER BY L.LEDGER_NAME");
		db.bindParam(from);
		db.bindParam(from);
		db.bindParam(from);
		db.bindParam(to);
		for (Object a : args)
			db.bindParam(a);
		return db.getList(Ledgers.class);
	}

	/** Inserts the ledger (id 0 draws a new id) or replaces the one with its id; gives the id. */
	public long save(Ledgers l) {
		if (l.getId() == 0)
			l.setId(AutoIncrement.get().getId());
		DbLoader.save("LEDGERS", l);
		return l.getId();
	}

}
