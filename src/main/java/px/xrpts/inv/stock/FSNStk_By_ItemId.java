/*
 * Shows the stock rows of one item, one per batch and godown record, with their opening stock,
 * current stock and value. Enter, Delete, O or Q hands the selected row's stock id to the
 * subclass. Once the screen is built, the columns are set before loadAll fills the table.
 */
package px.xrpts.inv.stock;

import java.awt.event.KeyEvent;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.InvReport;
import px.xrpts.pos.cmn.RowsReport;

/**
 * The stock rows (batch and godown) of one item with their current stock. Keys: Enter, Delete, O
 * and Q on the selected stock row.
 */
public abstract class FSNStk_By_ItemId extends InvReport {

	private final long invId;

	public FSNStk_By_ItemId(long invId) {
		// Column 0 carries the stock id that every key handler reads through getLong(0).
		super("STOCK OF ITEM", "-STOCK ID", "SL", "BATCH NO", "BARCODE", "SIZE", "COLOR", "EXPIRY", "GODOWN", "MRP",
				"COST", "PRICE", "OPENING", "STOCK", "VALUE");
		this.invId = invId;
		addPrint(() -> printRpt(getTitle(), "", "inv_closing_stock"));
		keys().onENTER(() -> tblKeyENTER(getLong(0)));
		keys().onDELETE(() -> tblKeyDEL(getLong(0)));
		keys().onO(() -> tblKeyO(getLong(0)));
		keys().runOnKey(KeyEvent.VK_Q, () -> tblKeyQ(getLong(0)));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			loadAll();
		});
	}

	public abstract void tblKeyENTER(long stockId);

	public abstract void tblKeyDEL(long stockId);

	public abstract void tblKeyO(long stockId);

	public abstract void tblKeyQ(long stockId);

	/** Loads the item's stock rows again. */
	public void loadAll() {
		// Rows without a stock id are dropped, so every line has one, and rows that share a
		// pricing id stay together.
		load(() -> InvSql.query(InvSql.view(false) + " WHERE X.ITEM_ID = ? AND X.STOCK_ID IS NOT NULL"
				+ " ORDER BY X.PRICING_ID, X.STOCK_ID", invId).getList(ViewInventory.class), list -> {
					// An item with no stock rows keeps the plain headline.
					if (!list.isEmpty())
						setHeadline("STOCK OF ITEM", list.get(0).getItemName());
					// VALUE is current stock times product value; for example, 12 × 4.5 gives
					// 54.00.
					fill(list, (v, sl) -> new Object[] { v.getId(), sl, v.getBatchNo(), v.getBarcode(), v.getSizeName(),
							v.getColorName(), RowsReport.date(v.getExpDate()),
							v.getGodownName(), Decimals.get2(v.getMRP()), Decimals.get2(v.getCostWithoutTax()),
							Decimals.get2(v.getPriceWithTax()), StockFactory.getStrStock(v.getOpeningStock(),
									v.getUnitConversion(), v.getUnitDecimalScale(), v.getUnit(), v.getAltUnit()),
							StockFactory.getCurrentStock(v), Decimals.get2(v.getCurrentStock() * v.getProductValue()) });
				});
	}

}
