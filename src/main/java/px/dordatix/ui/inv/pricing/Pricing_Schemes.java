package px.dordatix.ui.inv.pricing;

import java.util.ArrayList;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Calculator;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import app.starter.ui.ListForm;
import uiAction.table.TableRowFilter;
import uiAction.tfield.TFieldValue;

/**
 * Price schemes and their prices: the chosen scheme's price of every price row (batch) of every
 * item. A scheme price is entered with tax; the price without tax is worked out from the row's tax.
 * A blank or zero price takes the row out of the scheme, so the sale falls back to the item price.
 */
public class Pricing_Schemes extends ListForm {

	private final JComboBox<KeyValue> scheme = new JComboBox<>();
	private final JTextField schemeName, price;

	public Pricing_Schemes() {
		super("PRICING SCHEMES", "PRICING_ID", "ITEM CODE", "ITEM NAME", "BATCH", "TAX %", "PRICE", "SCHEME PRICE");
		field("Scheme", scheme);
		schemeName = field("Scheme name");
		price = field("Scheme price (with tax)");
		new TableRowFilter(table).filterOnKeyPress(addSearchField(text -> {
		}));
		button("New Scheme", () -> saveScheme(AutoIncrement.get().getId()));
		button("Rename Scheme", () -> {
			if (schemeId() > 0)
				saveScheme(schemeId());
		});
		button("Delete Scheme", () -> {
			DbLoader db = new DbLoader();
			db.setQuery("DELETE FROM PRICE_SCHEME WHERE ID = ?");
			db.bindParam(schemeId());
			db.execute();
			loadSchemes(0);
		});
		button("Set Price", this::setPrice);
		scheme.addActionListener(e -> {
			schemeName.setText(scheme.getSelectedItem() == null ? "" : scheme.getSelectedItem().toString());
			load();
		});
		loadSchemes(0);
	}

	@Override
	public void load() {
		fill("SELECT P.ID, M.ITEM_CODE, M.ITEM_NAME, P.BATCH_NO, P.TAX_PERCENTAGE, P.PRICE_WITH_TAX, R.PRICE_WITH_TAX "
				+ "FROM INVENTORY_PRICE P JOIN INVENTORY_MASTER M ON M.ID = P.INV_ID "
				+ "LEFT JOIN PRICE_SCHEME_RATE R ON R.PRICING_ID = P.ID AND R.SCHEME_ID = ? ORDER BY M.ITEM_NAME, P.ID",
				schemeId());
	}

	@Override
	protected void onSelect(int row) {
		Object p = model.getValueAt(row, 6);
		price.setText(p == null ? "" : p.toString());
	}

	/** Writes the price field as the scheme price of every selected row. */
	void setPrice() {
		if (schemeId() == 0)
			throw new IllegalStateException("Choose or create a scheme first");
		double withTax = TFieldValue.getDouble(price);
		DbLoader.transaction(() -> {
			for (int viewRow : table.getSelectedRows()) {
				int row = table.convertRowIndexToModel(viewRow);
				DbLoader db = new DbLoader();
				if (withTax == 0) {
					db.setQuery("DELETE FROM PRICE_SCHEME_RATE WHERE SCHEME_ID = ? AND PRICING_ID = ?");
					db.bindParam(schemeId());
					db.bindParam(model.getValueAt(row, 0));
				} else {
					double tax = ((Number) model.getValueAt(row, 4)).doubleValue();
					db.setQuery("MERGE INTO PRICE_SCHEME_RATE (SCHEME_ID, PRICING_ID, PRICE_WITH_TAX, PRICE_WITHOUT_TAX) "
							+ "KEY (SCHEME_ID, PRICING_ID) VALUES (?, ?, ?, ?)");
					db.bindParam(schemeId());
					db.bindParam(model.getValueAt(row, 0));
					db.bindParam(withTax);
					db.bindParam(Calculator.getTaxableA(BigDecimal.valueOf(tax), BigDecimal.valueOf(withTax))
							.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
				}
				db.execute();
			}
		});
		load();
	}

	private long schemeId() {
		KeyValue s = (KeyValue) scheme.getSelectedItem();
		return s == null ? 0 : s.getLong();
	}

	private void saveScheme(long id) {
		if (schemeName.getText().isBlank())
			return;
		DbLoader db = new DbLoader();
		db.setQuery("MERGE INTO PRICE_SCHEME (ID, SCHEME_NAME) KEY (ID) VALUES (?, ?)");
		db.bindParam(id);
		db.bindParam(schemeName.getText().trim().toUpperCase());
		db.execute();
		loadSchemes(id);
	}

	/** Refills the scheme box and selects the scheme with the id, else the first. */
	private void loadSchemes(long select) {
		scheme.removeAllItems();
		for (KeyValue s : schemes()) {
			scheme.addItem(s);
			if (s.getLong() == select)
				scheme.setSelectedItem(s);
		}
	}

	/** The price schemes, by name. */
	public static ArrayList<KeyValue> schemes() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID, SCHEME_NAME FROM PRICE_SCHEME ORDER BY SCHEME_NAME");
		return db.getList(rs -> new KeyValue(rs.getLong(1), rs.getString(2)));
	}
}
