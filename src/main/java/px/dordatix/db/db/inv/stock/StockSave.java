package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.InvStock;

/**
 * Writes stock rows (one per item, batch and godown).
 */
public class StockSave {

	/** Writes the stock row; a row without a godown is kept in the main godown (1). */
	public void save(InvStock s) {
		if (s.getGodownId() == 0)
			s.setGodownId(1);
		DbLoader.save("INVENTORY_STOCK", s);
	}

	/**
	 * The id of the item's stock row for the batch in the godown. When there is none, an empty row
	 * is created under the batch's latest price row.
	 */
	public long checkIfStockExists(long itemId, String batchNo, long godownId) {
		long id = InvSql.query("SELECT ID FROM INVENTORY_STOCK WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ?",
				itemId, batchNo, godownId).getLongValue(1);
		if (id > 0)
			return id;
		InvPrice p = InvSql.query("SELECT * FROM INVENTORY_PRICE WHERE INV_ID = ? AND BATCH_NO = ? ORDER BY ID DESC",
				itemId, batchNo).getItem(InvPrice.class);
		InvStock s = new InvStock();
		s.setId(AutoIncrement.get().getId());
		s.setInvId(itemId);
		s.setPricingId(p.getId());
		s.setGodownId(godownId);
		s.setBatchNO(batchNo);
		s.setBarcode(p.getBarcode());
		save(s);
		return s.getId();
	}

}
