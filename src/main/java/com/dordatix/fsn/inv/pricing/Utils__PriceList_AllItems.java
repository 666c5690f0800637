/*
 * Loads every priced inventory row off the Swing event thread, shows it in a JTable, and offers
 * printing, spreadsheet export and row key actions. The caller must call setTable and setUis
 * before loadData, search or setActions, because those read table, tModel, tStyle, tf_Search and
 * l_TotalItems. The shared list field holds the rows last fetched: loadData and search replace it,
 * and setTableItem redraws the table from it. The column index constants tie the row layout built
 * here to alignment, export and the id lookups in key actions.
 */
package com.dordatix.fsn.inv.pricing;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.files.Table_XLSExport;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.dordatix.db.db.inv.price.PriceList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_Pricing;

import uiAction.table.TableKeysAction;
import uiAction.tfield.TFieldKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__PriceList_AllItems {

	/**
	 * frame is the parent that WindowOpener uses for the print, export and editor windows opened
	 * from here.
	 */
	public Utils__PriceList_AllItems(JInternalFrame frame) {
		this.frame = frame;
	}

	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {

			@Override
			protected Void doInBackground() throws Exception {

				// The fetch runs in doInBackground off the event thread, and done() then runs on
				// the Swing event thread, where the table model is changed.
				list = new PriceList().getAllList();

				return null;
			}

			@Override
			protected void done() {
				setTableItem();
			}
		};
		task.execute();
	}

	public void search() {
		// The text is captured and upper-cased once, before the worker starts, so the staleness
		// check in done() compares the same form of the text.
		String text = tf_Search.getText().toUpperCase();
		SwingWorker<Void, Void> task = new SwingWorker<>() {

			ArrayList<ViewInventory> found;

			@Override
			protected Void doInBackground() throws Exception {

				found = new PriceList().getSearch(text);

				return null;
			}

			@Override
			protected void done() {
				// A search for text no longer in the field, finishing late, is dropped.
				if (text.equals(tf_Search.getText().toUpperCase())) {
					list = found;
					setTableItem();
				}
			}
		};
		task.execute();
	}

	/**
	 * Column indexes in the order setTableItem builds each row; the table's model must have its
	 * columns in this order too. PRICE_ID and INV_ID hold ids that the key actions read back from
	 * the selected row.
	 */
	private final static int PRICE_ID = 0;
	private final static int INV_ID = 1;
	private final static int ITEM_CODE = 2;
	private final static int ITEM_BCODE = 3;
	private final static int ITEM_NAME = 4;
	private final static int SIZE = 5;
	private final static int COLOR = 6;
	private final static int MRP = 7;
	private final static int TAX = 8;
	private final static int COST = 9;
	private final static int PRICE = 10;
	private final static int P_PRICE = 11;
	private final static int S_PRICE = 12;

	private void setTableItem() {
		tStyle.clearRows();
		// The label shows the list size, which equals the number of rows added below.
		l_TotalItems.setText(String.valueOf(list.size()));

		list.forEach((i) -> {
			// Amounts are formatted by Decimals.get2 and ids and tax by String.valueOf; an item
			// with an empty barcode shows its item code in the barcode column as well.
			tModel.addRow(new Object[] { String.valueOf(i.getPricingId()), 
					String.valueOf(i.getItemId()), 
					i.getItemCode(), 
					(i.getBarcode().isEmpty() ? i.getItemCode() : i.getBarcode()), 
					i.getItemName(),
					i.getSizeName(), 
					i.getColorName(), 
					Decimals.get2(i.getMRP()), 
					String.valueOf(i.getTaxPercentage()), 
					Decimals.get2(i.getCostWithoutTax()),
					Decimals.get2(i.getPriceWithoutTax()), 
					Decimals.get2(i.getCostWithTax()), 
					Decimals.get2(i.getPriceWithTax()), });
		});

	}

	public void print() {
		Map<String, String> hm = new HashMap<>();

		hm.put("PAGE_TITLE", "PRICE LIST");

		for (int col = 0; col < table.getColumnCount(); col++) {
			// Maps each header name to its index, so the header of column 4 maps to "COLUMN_4";
			// two columns with the same header leave only the later index in the map.
			hm.put((table.getColumnName(col)), "COLUMN_" + col);
		}

		Print_JTable PT = new Print_JTable("inv_price_list.jasper", hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	public void exportToXL() {
		// header and columns are parallel arrays of ten entries and must stay the same length and
		// order; the two id columns and the barcode column are not exported.
		String[] header = { "ITEM CODE", "ITEM NAME", "SIZE", "COLOR", "MRP", "TAX", "COST", "PRICE", "PURCHASE PRICE", "SALE PRICE" };
		int[] columns = { ITEM_CODE, ITEM_NAME, SIZE, COLOR, MRP, TAX, COST, PRICE, P_PRICE, S_PRICE };

		Table_XLSExport txls = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).Open(txls);

	}

	public void setTable(JTable table) {
		this.table = table;
		// The cast requires the table's model to be a DefaultTableModel, or it throws
		// ClassCastException.
		this.tModel = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);

		// The six amount and tax columns, indexes 7 to 12, are right-aligned.
		tStyle.cellAlign(MRP, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TAX, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COST, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(PRICE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(P_PRICE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(S_PRICE, TableStyle.CELL_ALIGN_RIGHT);

		tStyle.autoResize();
	}

	public void setUis(JTextField tf_Search, JLabel l_TotalItems) {
		this.tf_Search = tf_Search;
		this.l_TotalItems = l_TotalItems;
	}

	public void setActions() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnSearch(tf_Search);
		wKey.setFocusOnTable(table);
		// F5 refetches the full list, replacing any search result.
		wKey.setF5(() -> loadData());

		TableKeysAction tKey = new TableKeysAction(table);
		tKey.onENTER(() -> {
			// Both ids are read from the selected row; Enter passes the price id and false, while
			// B below passes 0L and true.
			long id = tStyle.getLong(table.getSelectedRow(), PRICE_ID);
			long invId = tStyle.getLong(table.getSelectedRow(), INV_ID);
			new WindowOpener(frame).OpenDown(new Update_Pricing(invId, id, false));
		});

		tKey.onCtrlEnter(() -> {
			long invId = tStyle.getLong(table.getSelectedRow(), INV_ID);
			new WindowOpener(frame).OpenDown(new Inventory_Updater(invId));
		});

		tKey.onB(() -> {
			long invId = tStyle.getLong(table.getSelectedRow(), INV_ID);
			new WindowOpener(frame).OpenDown(new Update_Pricing(invId, 0L, true));
		});

		// Every key release starts a new search worker; the check in done() discards results for
		// text that has since changed.
		new TFieldKeys(tf_Search).onKeyRelease(() -> search());

	}

	/**
	 * Starts empty, so the table shows zero rows until a load finishes.
	 */
	ArrayList<ViewInventory> list = new ArrayList<>();
	TableStyle tStyle;
	DefaultTableModel tModel;
	JTable table;
	JTextField tf_Search;
	JLabel l_TotalItems;
	JInternalFrame frame;	

}
