package px.dordatix.db.db.pos.sale;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.VchGroups;

/**
 * Sales-person reports over the vouchers that name a sales person (an employee ledger): the
 * vouchers themselves (row id = voucher id) or their totals per sales person (row id = the
 * sales person's ledger id).
 */
public class SalesPerson {

	private static final String FROM = " FROM INV_VOUCHER_MASTER M JOIN LEDGERS P ON P.ID = M.SALES_PERSON_ID ";

	private static final String VOUCHERS = "SELECT M.ID, M.ID AS MASTER_ID, M.VCH_GROUP, M.VCH_TYPE, M.VCH_NO,"
			+ " M.VCH_DATE, M.LEDGER_ID, M.LEDGER_NAME, M.SALES_PERSON_ID, P.LEDGER_NAME AS SALES_P_NAME,"
			+ " M.TOTAL_QNTY AS QNTY_SHIPPED, M.TOTAL_AMOUNT_EXCL_TAX, M.TOTAL_TAX, M.TOTAL_AMOUNT_INCL_TAX, M.INCENTIVE"
			+ FROM;

	/** The group's vouchers with a sales person, dated within the period. */
	public ArrayList<InvVoucher> salesPersonwiseDatewise(int vchGroup, long[] period) {
		return list(VOUCHERS + "WHERE M.VCH_GROUP = ? AND M.VCH_DATE BETWEEN ? AND ? ORDER BY M.VCH_DATE, M.ID",
				vchGroup, period);
	}

	/** One row of totals per sales person for the group's vouchers within the period. */
	public ArrayList<InvVoucher> salesPersonSummary(int vchGroup, long[] period) {
		return list("SELECT M.SALES_PERSON_ID AS ID, M.SALES_PERSON_ID, P.LEDGER_NAME AS SALES_P_NAME, M.VCH_GROUP,"
				+ " COUNT(*) AS VCH_COUNT, SUM(M.TOTAL_QNTY) AS QNTY_SHIPPED,"
				+ " SUM(M.TOTAL_AMOUNT_EXCL_TAX) AS TOTAL_AMOUNT_EXCL_TAX, SUM(M.TOTAL_TAX) AS TOTAL_TAX,"
				+ " SUM(M.TOTAL_AMOUNT_INCL_TAX) AS TOTAL_AMOUNT_INCL_TAX, SUM(M.INCENTIVE) AS INCENTIVE" + FROM
				+ "WHERE M.VCH_GROUP = ? AND M.VCH_DATE BETWEEN ? AND ?"
				+ " GROUP BY M.SALES_PERSON_ID, P.LEDGER_NAME, M.VCH_GROUP ORDER BY P.LEDGER_NAME", vchGroup, period);
	}

	/** The sales and sale returns of one sales person within the period. */
	public ArrayList<InvVoucher> salesPersonwiseDetail(long salesPersonId, long[] period) {
		DbLoader db = new DbLoader();
		db.setQuery(VOUCHERS + "WHERE M.SALES_PERSON_ID = ? AND M.VCH_GROUP IN (?, ?) AND M.VCH_DATE BETWEEN ? AND ?"
				+ " ORDER BY M.VCH_DATE, M.ID");
		db.bindParam(salesPersonId);
		db.bindParam(VchGroups.SALE);
		db.bindParam(VchGroups.SALE_RETURN);
		db.bindParam(period[0]);
		db.bindParam(period[1]);
		return db.getList(InvVoucher.class);
	}

	private static ArrayList<InvVoucher> list(String sql, int vchGroup, long[] period) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		db.bindParam(vchGroup);
		db.bindParam(period[0]);
		db.bindParam(period[1]);
		return db.getList(InvVoucher.class);
	}

}
