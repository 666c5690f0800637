package px.dordatix.db.db.pos.vchmaster;

import com.dordatix.desktop.db2.query.DbLoader;

/**
 * Deletes a voucher of any group. Its lines go with it (ON DELETE CASCADE), and with them their
 * stock movement.
 */
public class VchDelete {

	/** Gives the number of vouchers deleted: 1, or 0 when there was none with the id. */
	public int delete(long vchId) {
		DbLoader db = new DbLoader();
		db.setQuery("DELETE FROM INV_VOUCHER_MASTER WHERE ID = ?");
		db.bindParam(vchId);
		return db.execute();
	}

}
