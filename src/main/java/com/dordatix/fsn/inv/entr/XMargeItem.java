package com.dordatix.fsn.inv.entr;

import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;
import px.dordatix.db.db.inv.master.InventorySave;
import px.dordatix.db.models.inv.InvStock;

/**
 * Merges one stock row into another stock row of the same item: its voucher lines and its opening
 * stock move to the chosen row, and the row is then deleted.
 */
public class XMargeItem extends ListForm {

	private final long stockId;

	public XMargeItem(long stockId) {
		super("MERGE STOCK", "ID", "BATCH", "BARCODE", "GODOWN", "OPENING STOCK");
		this.stockId = stockId;
		setHeadline("MERGE STOCK", "choose the stock row to merge into");
		button("Merge", () -> {
			if (selectedId() != null) {
				merge(stockId, ((Number) selectedId()).longValue());
				doDefaultCloseAction();
			}
		});
	}

	@Override
	public void load() {
		fill("SELECT S.ID, S.BATCH_NO, S.BARCODE, G.GODOWN_NAME, S.OPENING_STOCK FROM INVENTORY_STOCK S "
				+ "LEFT JOIN GODOWN G ON G.ID = S.GODOWN_ID "
				+ "WHERE S.INV_ID = (SELECT INV_ID FROM INVENTORY_STOCK WHERE ID = ?) AND S.ID <> ? ORDER BY S.ID",
				stockId, stockId);
	}

	/** Moves the lines and opening stock of the source row to the target row and deletes the source. */
	static void merge(long sourceId, long targetId) {
		DbLoader.transaction(() -> {
			DbLoader db = new DbLoader();
			db.setQuery("SELECT * FROM INVENTORY_STOCK WHERE ID = ?");
			db.bindParam(sourceId);
			InvStock source = db.getItem(InvStock.class);

			db.setQuery("UPDATE INV_VOUCHER SET (STOCK_ID, PRICING_ID, GODOWN_ID, BATCH_NO) = "
					+ "(SELECT ID, PRICING_ID, GODOWN_ID, BATCH_NO FROM INVENTORY_STOCK WHERE ID = ?) WHERE STOCK_ID = ?");
			db.bindParam(targetId);
			db.bindParam(sourceId);
			db.execute();

			db.setQuery("UPDATE INVENTORY_STOCK SET OPENING_STOCK = OPENING_STOCK + ?, OPENING_VALUE = OPENING_VALUE + ? "
					+ "WHERE ID = ?");
			db.bindParam(source.getOpeningStock());
			db.bindParam(source.getOpeningValue());
			db.bindParam(targetId);
			db.execute();

			new InventorySave().deleteStock(sourceId);
		});
	}
}
