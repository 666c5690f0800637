/*
 * Holds the loaded ViewInventory list and turns it into table rows with one of three fixed column
 * and row-maker pairs, which the subclass chooses through the constructor. Loaders store a list
 * with setList and draw it with setTableItems, or do both with setItemList. setTableItems replaces
 * every row and shows the row count.
 */
package px.xrpts.inv.lists;

import java.util.ArrayList;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.InvReport;
import px.xrpts.pos.cmn.RowsReport;

/**
 * Lists of items (ViewInventory rows) in one of three column sets: per item, per batch (stock
 * row) and per price row. The parent of the item lists, the price list and the expiry lists.
 */
public abstract class ItemRows extends InvReport {

	/**
	 * Each column array and its row maker must stay in step, because the n-th value of a row lands
	 * under the n-th column. Names starting with "-" are hidden, yet the ids placed first stay in
	 * the model for the subclasses' key handlers.
	 */
	protected static final String[] ITEM_COLUMNS = { "-ID", "ITEM CODE", "ITEM NAME", "MRP", "S RATE", "S PRICE",
			"HSN", "GROUP", "CATEGORY", "BRAND", "UNIT", "STOCK", "COST", "TAX %" };
	protected static final Row<ViewInventory> ITEM_ROW = (v, sl) -> new Object[] { v.getItemId(), v.getItemCode(),
			v.getItemName(), Decimals.get2(v.getMRP()), Decimals.get2(v.getPriceWithoutTax()),
			Decimals.get2(v.getPriceWithTax()), v.getHsnCode(), v.getGroupName(), v.getCategoryName(), v.getBrandName(),
			v.getUnit(), StockFactory.getCurrentStock(v), Decimals.get2(v.getCostWithoutTax()), v.getTaxPercentage() };

	protected static final String[] BATCH_COLUMNS = { "-ITEM ID", "-STOCK ID", "-PRICE ID", "ITEM CODE", "BARCODE",
			"ITEM NAME", "BATCH NO", "SIZE", "COLOR", "EXPIRY", "GROUP", "CATEGORY", "STOCK", "COST", "MRP", "S PRICE",
			"TAX %" };
	/**
	 * Keeps the stock row id at index 1, which ListOfItemsAllBatch reads as the batch id.
	 */
	protected static final Row<ViewInventory> BATCH_ROW = (v, sl) -> new Object[] { v.getItemId(), v.getId(),
			v.getPricingId(), v.getItemCode(), v.getBarcode(), v.getItemName(), v.getBatchNo(), v.getSizeName(),
			v.getColorName(), RowsReport.date(v.getExpDate()), v.getGroupName(), v.getCategoryName(),
			StockFactory.getCurrentStock(v), Decimals.get2(v.getCostWithoutTax()), Decimals.get2(v.getMRP()),
			Decimals.get2(v.getPriceWithTax()), v.getTaxPercentage() };

	protected static final String[] PRICE_COLUMNS = { "-PRICE ID", "-ITEM ID", "ITEM CODE", "BARCODE", "ITEM NAME",
			"SIZE", "COLOR", "BATCH NO", "MRP", "TAX %", "COST", "PRICE", "COST INCL TAX", "EXPIRY", "PRICE INCL TAX",
			"GROUP", "CATEGORY", "HSN", "UNIT", "CESS %" };
	/**
	 * Puts the price id at index 0 and the item id at index 1, the order PriceList_AllItems reads
	 * for Enter.
	 */
	protected static final Row<ViewInventory> PRICE_ROW = (v, sl) -> new Object[] { v.getPricingId(), v.getItemId(),
			v.getItemCode(), v.getBarcode(), v.getItemName(), v.getSizeName(), v.getColorName(), v.getBatchNo(),
			Decimals.get2(v.getMRP()), v.getTaxPercentage(), Decimals.get2(v.getCostWithoutTax()),
			Decimals.get2(v.getPriceWithoutTax()), Decimals.get2(v.getCostWithTax()), RowsReport.date(v.getExpDate()),
			Decimals.get2(v.getPriceWithTax()), v.getGroupName(), v.getCategoryName(), v.getHsnCode(), v.getUnit(),
			v.getCessPercentage() };

	private final Row<ViewInventory> row;
	/**
	 * Starts empty, so setTableItems before any load draws no rows and shows "0 ROWS".
	 */
	private ArrayList<ViewInventory> list = new ArrayList<>();

	protected ItemRows(String title, String[] columns, Row<ViewInventory> row) {
		super(title, columns);
		this.row = row;
	}

	public void setList(ArrayList<ViewInventory> list) {
		// Stores the list only; the table changes only on setTableItems.
		this.list = list;
	}

	/** Shows the items. */
	public void setItemList(ArrayList<ViewInventory> list) {
		setList(list);
		setTableItems();
	}

	public void setTableItems() {
		fill(list, row);
		setTotals(list.size() + " ROWS");
	}

}
