package px.dordatix.db.db.pos.vchitems;

import com.dordatix.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * Voucher lines with their voucher's type, number and party, their item's units, and the
 * quantity and stock value (quantity × cost excluding tax) moved in or out.
 */
public class VchItemList {

	static final String QNTY_IN = "CASE WHEN V.STOCK_IO = 'I' THEN V.QNTY_SHIPPED ELSE 0 END";
	static final String QNTY_OUT = "CASE WHEN V.STOCK_IO = 'O' THEN V.QNTY_SHIPPED ELSE 0 END";

	/** The line rows; a filter follows as "WHERE ...". */
	static final String LINES = "SELECT V.*, M.VCH_TYPE, M.VCH_NO, M.LEDGER_ID, M.LEDGER_NAME, I.ITEM_CODE, I.ALT_UNIT,"
			+ " I.UNIT_CONVERSION, I.UNIT_DECIMAL_SCALE, " + QNTY_IN + " AS QNTY_IN, " + QNTY_OUT + " AS QNTY_OUT, ("
			+ QNTY_IN + ") * V.COST_EXCL_TAX AS VALUE_IN, (" + QNTY_OUT + ") * V.COST_EXCL_TAX AS VALUE_OUT"
			+ " FROM INV_VOUCHER V JOIN INV_VOUCHER_MASTER M ON M.ID = V.MASTER_ID"
			+ " LEFT JOIN INVENTORY_MASTER I ON I.ID = V.ITEM_ID ";

	/** The item's lines in vouchers of the group dated from..to. */
	public ArrayList<InvVoucher> getItems(long itemId, long vchGroup, long from, long to) {
		return lines("WHERE V.ITEM_ID = ? AND V.VCH_GROUP = ? AND V.VCH_DATE BETWEEN ? AND ?", itemId, vchGroup, from,
				to);
	}

	/** The lines of one voucher, in the order they were saved. */
	public ArrayList<InvVoucher> byMaster(long masterId) {
		return lines("WHERE V.MASTER_ID = ?", masterId);
	}

	static ArrayList<InvVoucher> lines(String where, Object... params) {
		DbLoader db = new DbLoader();
		db.setQuery(LINES + where + " ORDER BY V.VCH_DATE, V.ID");
		for (Object p : params)
			db.bindParam(p);
		return db.getList(InvVoucher.class);
	}

}
