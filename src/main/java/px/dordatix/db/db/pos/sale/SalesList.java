package px.dordatix.db.db.pos.sale;

import java.util.ArrayList;
import java.util.Optional;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The sale vouchers.
 */
public class SalesList extends VchList {

	public SalesList() {
		super(VchGroups.SALE);
	}

	/** The sales entered by one user within the period {from, to}. */
	public Optional<ArrayList<InvVoucherMaster>> byCreator(long userId, long[] period) {
		return list("AND CREATED_BY = ? AND VCH_DATE BETWEEN ? AND ?", userId, period[0], period[1]);
	}

	/**
	 * The sales within the period {from, to}, each with what was received against it as its paid
	 * amount: a sale to CASH in full; a party's receipts settle its sales oldest first.
	 */
	public Optional<ArrayList<InvVoucherMaster>> withReceipts(long from, long to) {
		return list(", CASE WHEN M.LEDGER_ID = ? THEN M.NET_AMOUNT ELSE LEAST(M.NET_AMOUNT, GREATEST(0,"
				+ " (SELECT COALESCE(SUM(A.CREDIT), 0) FROM AC_VOUCHER A JOIN AC_VOUCHER_MASTER R ON R.ID = A.MASTER_ID"
				+ " WHERE R.VCH_GROUP = ? AND A.LEDGER_ID = M.LEDGER_ID)"
				+ " - (SELECT COALESCE(SUM(S.NET_AMOUNT), 0) FROM INV_VOUCHER_MASTER S WHERE S.VCH_GROUP = M.VCH_GROUP"
				+ " AND S.LEDGER_ID = M.LEDGER_ID AND (S.VCH_DATE < M.VCH_DATE OR S.VCH_DATE = M.VCH_DATE AND S.ID < M.ID))))"
				+ " END AS PAID_AMOUNT", new Object[] { Ledgers.CASH, VchGroups.RECEIPT }, "AND M.VCH_DATE BETWEEN ? AND ?", from, to);
	}

}
