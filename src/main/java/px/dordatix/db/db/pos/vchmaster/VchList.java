package px.dordatix.db.db.pos.vchmaster;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;
import java.util.Optional;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.models.pos.InvVoucherMaster;

/**
 * The vouchers of one voucher group. Every voucher list is this class with its group; periods
 * include both ends, and every result holds a list (maybe empty).
 */
public class VchList {

	private final int vchGroup;

	public VchList(int vchGroup) {
		this.vchGroup = vchGroup;
	}

	public Optional<ArrayList<InvVoucherMaster>> byDate(long from, long to) {
		return list("AND VCH_DATE BETWEEN ? AND ?", from, to);
	}

	/** The vouchers of any date whose number, party or reference number holds the text. */
	public Optional<ArrayList<InvVoucherMaster>> search(String text) {
		String like = "%" + text.trim().toUpperCase() + "%";
		return list("AND (UPPER(VCH_NO) LIKE ? OR UPPER(LEDGER_NAME) LIKE ? OR UPPER(REF_INV_NO) LIKE ?)", like, like,
				like);
	}

	public Optional<ArrayList<InvVoucherMaster>> byParty(long ledgerId, long from, long to) {
		return list("AND LEDGER_ID = ? AND VCH_DATE BETWEEN ? AND ?", ledgerId, from, to);
	}

	/** One row of summed totals per party ledger; the row id is the ledger id. */
	public Optional<ArrayList<InvVoucherMaster>> partySummary(long from, long to) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT LEDGER_ID AS ID, LEDGER_ID, MAX(LEDGER_NAME) AS LEDGER_NAME, " + VchMasterLoader.SUMS
				+ " FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND VCH_DATE BETWEEN ? AND ?"
				+ " GROUP BY LEDGER_ID ORDER BY LEDGER_NAME");
		db.bindParam(vchGroup);
		db.bindParam(from);
		db.bindParam(to);
		return Optional.of(db.getList(InvVoucherMaster.class));
	}

	/**
	 * The vouchers within the period {from, to}, each with what was paid against it as its paid
	 * amount: a voucher of CASH in full; the party's side (DEBIT or CREDIT) of the account vouchers
	 * of payGroup settles its vouchers oldest first.
	 */
	protected Optional<ArrayList<InvVoucherMaster>> withPaid(int payGroup, String side, long from, long to) {
		return list(", CASE WHEN M.LEDGER_ID = ? THEN M.NET_AMOUNT ELSE LEAST(M.NET_AMOUNT, GREATEST(0,"
				+ " (SELECT COALESCE(SUM(A." + side + "), 0) FROM AC_VOUCHER A JOIN AC_VOUCHER_MASTER R ON R.ID = A.MASTER_ID"
				+ " WHERE R.VCH_GROUP = ? AND A.LEDGER_ID = M.LEDGER_ID)"
				+ " - (SELECT COALESCE(SUM(S.NET_AMOUNT), 0) FROM INV_VOUCHER_MASTER S WHERE S.VCH_GROUP = M.VCH_GROUP"
				+ " AND S.LEDGER_ID = M.LEDGER_ID AND (S.VCH_DATE < M.VCH_DATE OR S.VCH_DATE = M.VCH_DATE AND S.ID < M.ID))))"
				+ " END AS PAID_AMOUNT", new Object[] { Ledgers.CASH, payGroup }, "AND M.VCH_DATE BETWEEN ? AND ?", from, to);
	}

	/** The vouchers of the group that pass the filter (SQL starting with AND), by date, with their line count. */
	protected Optional<ArrayList<InvVoucherMaster>> list(String filter, Object... params) {
		return list("", new Object[0], filter, params);
	}

	/** As list, with more columns (SQL starting with a comma, over the voucher M) and their parameters. */
	protected Optional<ArrayList<InvVoucherMaster>> list(String columns, Object[] columnParams, String filter,
			Object... params) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT M.*, (SELECT COUNT(*) FROM INV_VOUCHER V WHERE V.MASTER_ID = M.ID) AS ITEM_COUNT" + columns
				+ " FROM INV_VOUCHER_MASTER M WHERE VCH_GROUP = ? " + filter + " ORDER BY VCH_DATE, ID");
		for (Object p : columnParams)
			db.bindParam(p);
		db.bindParam(vchGroup);
		for (Object p : params)
			db.bindParam(p);
		return Optional.of(db.getList(InvVoucherMaster.class));
	}

}
