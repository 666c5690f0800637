package px.dordatix.ui.inv.entr;

import com.dordatix.desktop.db2.query.DbLoader;

import javax.swing.JTextField;

import app.starter.ui.ListForm;
import uiAction.tfield.TFieldValue;

/**
 * Changes the opening stock (in the alt unit) of a stock row; the opening value follows as the
 * quantity times the batch's cost without tax per alt unit. Closing stock is worked out from it.
 */
public class Update_OpStock extends ListForm {

	private final String where;
	private final long key;
	private final JTextField qty;

	public Update_OpStock(long stockId) {
		this("S.ID = ?", stockId);
	}

	/** The stock rows chosen by the condition on INVENTORY_STOCK S, bound to the key. */
	protected Update_OpStock(String where, long key) {
		super("OPENING STOCK", "ID", "BATCH", "BARCODE", "GODOWN", "OPENING STOCK", "COST/ALT UNIT", "OPENING VALUE");
		this.where = where;
		this.key = key;
		qty = field("Opening stock");
		button("Save", () -> {
			if (selectedId() != null)
				save(((Number) selectedId()).longValue(), TFieldValue.getDouble(qty));
			load();
		});
	}

	@Override
	public void load() {
		fill("SELECT S.ID, S.BATCH_NO, S.BARCODE, G.GODOWN_NAME, S.OPENING_STOCK, P.COST_WITHOUT_TAX_SU, S.OPENING_VALUE "
				+ "FROM INVENTORY_STOCK S JOIN INVENTORY_PRICE P ON P.ID = S.PRICING_ID "
				+ "LEFT JOIN GODOWN G ON G.ID = S.GODOWN_ID WHERE " + where + " ORDER BY S.ID", key);
		if (model.getRowCount() > 0 && table.getSelectedRow() < 0)
			table.setRowSelectionInterval(0, 0);
	}

	@Override
	protected void onSelect(int row) {
		qty.setText(String.valueOf(model.getValueAt(row, 4)));
	}

	/** Sets the opening stock of the row; the value is worked out from its batch's cost. */
	static void save(long stockId, double openingStock) {
		DbLoader db = new DbLoader();
		db.setQuery("UPDATE INVENTORY_STOCK S SET OPENING_STOCK = ?, OPENING_VALUE = ? * "
				+ "(SELECT COST_WITHOUT_TAX_SU FROM INVENTORY_PRICE P WHERE P.ID = S.PRICING_ID) WHERE S.ID = ?");
		db.bindParam(openingStock);
		db.bindParam(openingStock);
		db.bindParam(stockId);
		db.execute();
	}
}
