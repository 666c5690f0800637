package px.dordatix.ui.inv.master.entr;

import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.ui.inv.entr.Update_Pricing;

/**
 * Update_Pricing for the item's price row of that batch number, else its latest price row (the
 * lists pass "", the default batch).
 */
public class Update_BatchDetail2 extends Update_Pricing {

	public Update_BatchDetail2(long itemId, String batchNo, boolean newBatch) {
		super(itemId, priceId(itemId, batchNo), newBatch);
	}

	private static long priceId(long itemId, String batchNo) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID FROM INVENTORY_PRICE WHERE INV_ID = ? ORDER BY CASE WHEN BATCH_NO = ? THEN 0 ELSE 1 END, "
				+ "ID DESC FETCH FIRST 1 ROW ONLY");
		db.bindParam(itemId);
		db.bindParam(batchNo);
		return db.getLongValue(1);
	}
}
