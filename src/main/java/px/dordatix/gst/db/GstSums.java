package px.dordatix.gst.db;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sums of the voucher lines' taxable values (TOTAL_AMOUNT_EXCL_TAX), tax and cess over a period
 * and a set of voucher groups: per invoice and rate, per group, party registration and rate, or
 * per HSN code. A party is registered when its ledger has a GSTIN.
 */
public class GstSums {

	/** One sum; the keys a query does not group by are 0 or "". */
	public record Sum(long masterId, int vchGroup, String vchNo, long vchDate, String party, boolean registered,
			String hsnCode, double rate, double qnty, double taxable, double tax, double cess, double netAmount,
			int vchCount) {
	}

	/** The SQL test of L (LEDGERS) for a registered party. */
	private static final String REGISTERED = "COALESCE(L.GSTIN, '') <> ''";

	private static final String SUMS = "SUM(V.QNTY_SHIPPED), SUM(V.TOTAL_AMOUNT_EXCL_TAX), SUM(V.TOTAL_TAX), "
			+ "SUM(V.TOTAL_CESS)";

	/** One row per invoice and tax rate, by date; netAmount is the invoice's. */
	public static ArrayList<Sum> byInvoiceAndRate(long[] period, int... groups) {
		return query("M.ID, M.VCH_GROUP, M.VCH_NO, M.VCH_DATE, M.LEDGER_NAME, " + REGISTERED + ", '', V.TAX_PERCENTAGE, "
				+ SUMS + ", M.NET_AMOUNT, 1", "M.ID, M.VCH_GROUP, M.VCH_NO, M.VCH_DATE, M.LEDGER_NAME, " + REGISTERED
				+ ", V.TAX_PERCENTAGE, M.NET_AMOUNT", "M.VCH_DATE, M.ID, V.TAX_PERCENTAGE", period, groups);
	}

	/** One row per voucher group, party registration (registered first) and tax rate. */
	public static ArrayList<Sum> byRate(long[] period, int... groups) {
		return query("0, M.VCH_GROUP, '', 0, '', " + REGISTERED + ", '', V.TAX_PERCENTAGE, " + SUMS
				+ ", 0, COUNT(DISTINCT M.ID)", "M.VCH_GROUP, " + REGISTERED + ", V.TAX_PERCENTAGE",
				"M.VCH_GROUP, 6 DESC, V.TAX_PERCENTAGE", period, groups);
	}

	/** One row per HSN code. */
	public static ArrayList<Sum> byHsn(long[] period, int... groups) {
		return query("0, 0, '', 0, '', FALSE, V.HSN_CODE, 0, " + SUMS + ", 0, COUNT(DISTINCT M.ID)", "V.HSN_CODE",
				"V.HSN_CODE", period, groups);
	}

	private static ArrayList<Sum> query(String select, String groupBy, String orderBy, long[] period, int[] groups) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT " + select + " FROM INV_VOUCHER_MASTER M JOIN INV_VOUCHER V ON V.MASTER_ID = M.ID"
				+ " LEFT JOIN LEDGERS L ON L.ID = M.LEDGER_ID WHERE M.VCH_DATE BETWEEN ? AND ? AND M.VCH_GROUP IN ("
				+ String.join(", ", Collections.nCopies(groups.length, "?")) + ") GROUP BY " + groupBy + " ORDER BY "
				+ orderBy);
		db.bindParam(period[0]);
		db.bindParam(period[1]);
		for (int g : groups)
			db.bindParam(g);
		return db.getList(rs -> new Sum(rs.getLong(1), rs.getInt(2), rs.getString(3), rs.getLong(4), rs.getString(5),
				rs.getBoolean(6), rs.getString(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10),
				rs.getDouble(11), rs.getDouble(12), rs.getDouble(13), rs.getInt(14)));
	}

}
