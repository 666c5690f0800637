package px.dordatix.db.db.pos.vchmaster;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.Optional;

import px.dordatix.db.models.pos.InvVoucherMaster;

/**
 * Reads vouchers by id and sums them over a period.
 */
public class VchMasterLoader {

	/** The summed totals of INV_VOUCHER_MASTER rows, labelled as InvVoucherMaster properties. */
	static final String SUMS = "COUNT(*) AS VCH_COUNT, SUM(TOTAL_QNTY) AS TOTAL_QNTY, SUM(GROSS_AMOUNT) AS GROSS_AMOUNT,"
			+ " SUM(ITEM_DISCOUNT) AS ITEM_DISCOUNT, SUM(CASH_DISCOUNT) AS CASH_DISCOUNT,"
			+ " SUM(TOTAL_AMOUNT_EXCL_TAX) AS TOTAL_AMOUNT_EXCL_TAX, SUM(TOTAL_TAX) AS TOTAL_TAX,"
			+ " SUM(TOTAL_CESS) AS TOTAL_CESS, SUM(TOTAL_AMOUNT_INCL_TAX) AS TOTAL_AMOUNT_INCL_TAX,"
			+ " SUM(ROUND_OFF) AS ROUND_OFF, SUM(NET_AMOUNT) AS NET_AMOUNT, SUM(PAID_AMOUNT) AS PAID_AMOUNT,"
			+ " SUM(INCENTIVE) AS INCENTIVE";

	/** The totals of the group's vouchers dated from..to; zero totals when there is none. */
	public Optional<InvVoucherMaster> byDatewiseSummary(long from, long to, int vchGroup) {
		return Optional.of(getbyDate(vchGroup, 0, from, to));
	}

	/**
	 * The totals of the group's vouchers of one party ledger (every party when ledgerId is 0) dated
	 * from..to; always one row, with zero totals when there is no voucher.
	 */
	public InvVoucherMaster getbyDate(int vchGroup, long ledgerId, long from, long to) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT " + SUMS + " FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND VCH_DATE BETWEEN ? AND ?"
				+ " AND (? = 0 OR LEDGER_ID = ?)");
		db.bindParam(vchGroup);
		db.bindParam(from);
		db.bindParam(to);
		db.bindParam(ledgerId);
		db.bindParam(ledgerId);
		return db.getItem(InvVoucherMaster.class);
	}

	public Optional<InvVoucherMaster> byId(long vchId) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE ID = ?");
		db.bindParam(vchId);
		return db.getList(InvVoucherMaster.class).stream().findFirst();
	}

}
