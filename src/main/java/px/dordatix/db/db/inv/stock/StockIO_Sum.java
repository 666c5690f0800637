package px.dordatix.db.db.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * The inward or outward movement of one item between two dates.
 */
public class StockIO_Sum {

	/** {Σ quantity, Σ value} of the item's io ("I"/"O") lines with from ≤ date ≤ to. */
	public double[] getStockIOWithValue(long itemId, String io, long from, long to) {
		ArrayList<InvVoucher> l = StkIOSummaryList.summary(" AND V.ITEM_ID = ? AND V.STOCK_IO = ?",
				new long[] { from, to }, itemId, io);
		InvVoucher v = l.isEmpty() ? new InvVoucher() : l.get(0);
		return new double[] { v.getQntyShipped(), v.getValueIn() + v.getValueOut() };
	}

}
