package px.dordatix.ui.inv.entr;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import app.starter.ui.ListForm;
import px.accounts.v3.db.tax.TaxList;
import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.master.InventoryLoader;
import px.dordatix.db.db.inv.price.InvPriceFactory;
import px.dordatix.db.db.inv.price.PriceSave;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.ui.inv.stock.parts.Godown_Filter;

import uiAction.tfield.TFieldValue;
import uistyle.dtPiker.DatePkrs;

/**
 * The price rows (batches) of an item. The chosen row's batch, barcode, size, colour, expiry date
 * (none when cleared), MRP, tax and cost and sale price with tax are edited; the figures without
 * tax and per alt unit are worked out from them. With newBatch, Save adds a batch (the chosen row is its pattern) with its opening
 * stock in a godown; otherwise it changes the chosen row.
 */
public class Update_Pricing extends ListForm {

	private final long itemId;
	private final boolean newBatch;
	private long priceId;
	private final ArrayList<Statutory> taxes = new TaxList().all().get();
	private final JComboBox<KeyValue> tax = new JComboBox<>(), godown = new JComboBox<>();
	final JTextField batch, barcode, size, color, mrp, cost, price, opening = new JTextField("0");
	final JXDatePicker expiry = DatePkrs.newPicker(0);

	public Update_Pricing(long itemId, long priceId, boolean newBatch) {
		super(newBatch ? "NEW BATCH" : "UPDATE PRICE", "ID", "BATCH", "BARCODE", "SIZE", "COLOR", "MRP", "COST",
				"COST EXCL. TAX", "PRICE", "PRICE EXCL. TAX", "TAX %");
		this.itemId = itemId;
		this.priceId = priceId;
		this.newBatch = newBatch;
		batch = field("Batch");
		barcode = field("Barcode");
		size = field("Size");
		color = field("Colour");
		field("Expiry date", expiry);
		mrp = field("MRP");
		cost = field("Cost with tax");
		price = field("Sale price with tax");
		field("Tax", tax);
		for (Statutory s : taxes)
			tax.addItem(new KeyValue(s.getId(), s.getTaxName()));
		if (newBatch) {
			field("Opening stock (alt unit)", opening);
			field("Godown", godown);
			Godown_Filter.godowns("").forEach(godown::addItem);
		}
		button(newBatch ? "Add Batch" : "Save", this::save);
	}

	@Override
	public void load() {
		fill("SELECT ID, BATCH_NO, BARCODE, SIZE_NAME, COLOR_NAME, MRP, COST_WITH_TAX, COST_WITHOUT_TAX, PRICE_WITH_TAX, "
				+ "PRICE_WITHOUT_TAX, TAX_PERCENTAGE FROM INVENTORY_PRICE WHERE INV_ID = ? ORDER BY ID", itemId);
		int row = model.getRowCount() - 1;
		for (int i = 0; i < model.getRowCount(); i++)
			if (((Number) model.getValueAt(i, 0)).longValue() == priceId)
				row = i;
		if (row >= 0)
			table.setRowSelectionInterval(row, row);
	}

	@Override
	protected void onSelect(int row) {
		InvPrice p = price(((Number) model.getValueAt(row, 0)).longValue());
		if (!newBatch)
			priceId = p.getId();
		batch.setText(p.getBatchNO());
		barcode.setText(p.getBarcode());
		size.setText(p.getSizeName());
		color.setText(p.getColorName());
		expiry.setDate(p.getExpDate() == 0 ? null : new Date(p.getExpDate()));
		mrp.setText(String.valueOf(p.getMrp()));
		cost.setText(String.valueOf(p.getCostWithTax()));
		price.setText(String.valueOf(p.getPriceWithTax()));
		for (int i = 0; i < taxes.size(); i++)
			if (taxes.get(i).getId() == p.getTaxClass())
				tax.setSelectedIndex(i);
	}

	/** Adds the batch, or writes the chosen row and the batch and value of its stock rows. */
	void save() {
		InvPrice p = newBatch ? new InvPrice() : price(priceId);
		p.setInvId(itemId);
		p.setBatchNO(batch.getText().trim().toUpperCase());
		p.setBarcode(barcode.getText().trim().toUpperCase());
		p.setSizeName(size.getText().isBlank() ? "N/A" : size.getText().trim().toUpperCase());
		p.setColorName(color.getText().isBlank() ? "N/A" : color.getText().trim().toUpperCase());
		p.setExpDate(expiry.getDate() == null ? 0 : expiry.getDate().getTime());
		fill(p, new InventoryLoader().getMaster(itemId).getUnitConversion(), taxes.get(tax.getSelectedIndex()),
				TFieldValue.getDouble(mrp), TFieldValue.getDouble(cost), TFieldValue.getDouble(price));
		if (newBatch) {
			p.setId(AutoIncrement.get().getId());
			new PriceSave().addBatch(p, stock(p, TFieldValue.getDouble(opening), ((KeyValue) godown.getSelectedItem()).getLong()));
		} else
			DbLoader.transaction(() -> {
				new PriceSave(p).insert();
				DbLoader db = new DbLoader();
				db.setQuery("UPDATE INVENTORY_STOCK SET BATCH_NO = ?, BARCODE = ?, OPENING_VALUE = OPENING_STOCK * ? "
						+ "WHERE PRICING_ID = ?");
				db.bindParam(p.getBatchNO());
				db.bindParam(p.getBarcode());
				db.bindParam(p.getCostWithoutTaxSu());
				db.bindParam(p.getId());
				db.execute();
			});
		showProgress(newBatch ? "Batch added" : "Saved");
		load();
	}

	/** Sets the tax, MRP and figures of the price row from the MRP and the cost and price with tax. */
	public static void fill(InvPrice p, double conversion, Statutory tax, double mrp, double cost, double price) {
		p.setTaxClass(tax.getId());
		p.setTaxPercentage(tax.getIntegratedTax());
		p.setMrp(mrp);
		InvPriceFactory f = new InvPriceFactory(conversion, true).setPrice(p);
		f.calculateCost(BigDecimal.valueOf(cost));
		f.calculatePrice(BigDecimal.valueOf(price));
	}

	/** A new stock row of the price row, with its opening stock (in the alt unit) in the godown. */
	public static InvStock stock(InvPrice p, double opening, long godownId) {
		InvStock s = new InvStock();
		s.setId(AutoIncrement.get().getId());
		s.setInvId(p.getInvId());
		s.setPricingId(p.getId());
		s.setGodownId(godownId);
		s.setBatchNO(p.getBatchNO());
		s.setBarcode(p.getBarcode());
		s.setOpeningStock(opening);
		s.setOpeningValue(opening * p.getCostWithoutTaxSu());
		return s;
	}

	private static InvPrice price(long id) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT * FROM INVENTORY_PRICE WHERE ID = ?");
		db.bindParam(id);
		return db.getItem(InvPrice.class);
	}
}
