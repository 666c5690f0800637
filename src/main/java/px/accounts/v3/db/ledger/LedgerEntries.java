package px.accounts.v3.db.ledger;

import java.util.ArrayList;

import com.dordatix.desktop.db2.query.DbLoader;

import px.accounts.v3.models.LedgerEntry;
import px.accounts.v3.models.LedgerGroup;
import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The postings of the view LEDGER_ENTRIES: a ledger's statement, the vouchers of a period (the day
 * book), the cash and bank movements, and the value of the stock on a day.
 */
public class LedgerEntries {

	/** The balance of the ledger before {@code from}, with its opening balance; debit positive. */
	public double opening(long ledgerId, long from) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM LEDGER_ENTRIES WHERE LEDGER_ID = ? "
				+ "AND (VCH_GROUP = 0 OR VCH_DATE < ?)");
		db.bindParam(ledgerId);
		db.bindParam(from);
		return db.getDoubleValue(1);
	}

	/** The ledger's postings of the period in date order; the particulars name the other side. */
	public ArrayList<LedgerEntry> statement(long ledgerId, long from, long to) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT E.*, C.LEDGER_NAME AS PARTICULARS FROM LEDGER_ENTRIES E LEFT JOIN LEDGERS C ON C.ID = E.COUNTER_ID "
				+ "WHERE E.LEDGER_ID = ? AND E.VCH_GROUP <> 0 AND E.VCH_DATE BETWEEN ? AND ? ORDER BY E.VCH_DATE, E.VCH_ID");
		db.bindParam(ledgerId);
		db.bindParam(from);
		db.bindParam(to);
		return db.getList(LedgerEntry.class);
	}

	/**
	 * One row per voucher of the period that posts, with its party (or first ledger) as particulars
	 * and its total as debit; group 0 gives every group (the day book).
	 */
	public ArrayList<LedgerEntry> vouchers(int vchGroup, long from, long to) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT E.VCH_ID, E.VCH_GROUP, E.VCH_TYPE, E.VCH_NO, E.VCH_DATE, E.NARRATION, P.LEDGER_NAME AS PARTICULARS, "
				+ "SUM(E.DEBIT) AS DEBIT FROM LEDGER_ENTRIES E LEFT JOIN LEDGERS P ON P.ID = E.PARTY_ID "
				+ "WHERE E.VCH_GROUP <> 0 AND (? = 0 OR E.VCH_GROUP = ?) AND E.VCH_DATE BETWEEN ? AND ? "
				+ "GROUP BY E.VCH_ID, E.VCH_GROUP, E.VCH_TYPE, E.VCH_NO, E.VCH_DATE, E.NARRATION, P.LEDGER_NAME "
				+ "ORDER BY E.VCH_DATE, E.VCH_ID");
		db.bindParam(vchGroup);
		db.bindParam(vchGroup);
		db.bindParam(from);
		db.bindParam(to);
		return db.getList(LedgerEntry.class);
	}

	/** The postings of the period to the cash and bank ledgers, contras left out. */
	public ArrayList<LedgerEntry> cashFlow(long from, long to) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT E.* FROM LEDGER_ENTRIES E JOIN LEDGERS L ON L.ID = E.LEDGER_ID WHERE L.GROUP_ID IN (?, ?) "
				+ "AND E.VCH_GROUP NOT IN (0, ?) AND E.VCH_DATE BETWEEN ? AND ? ORDER BY E.VCH_DATE");
		db.bindParam(LedgerGroup.CASH_IN_HAND);
		db.bindParam(LedgerGroup.BANK_ACCOUNTS);
		db.bindParam(VchGroups.CONTRA);
		db.bindParam(from);
		db.bindParam(to);
		return db.getList(LedgerEntry.class);
	}

	/**
	 * The value of the stock at the end of the day {@code date}: for every stock row, its opening
	 * stock plus the inward and less the outward lines up to then, times its cost without tax.
	 */
	public double stockValue(long date) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT COALESCE(SUM((S.OPENING_STOCK + " + InvSql.io("V.STOCK_ID = S.ID AND V.VCH_DATE <= ?")
				+ ") * P.COST_WITHOUT_TAX_SU), 0) FROM INVENTORY_STOCK S JOIN INVENTORY_PRICE P ON P.ID = S.PRICING_ID");
		db.bindParam(date);
		return db.getDoubleValue(1);
	}

}
