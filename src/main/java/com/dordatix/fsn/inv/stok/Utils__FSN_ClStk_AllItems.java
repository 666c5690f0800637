/*
 * Drives a closing-stock table inside an internal frame: it loads inventory rows from the closing
 * stock loader, writes one table row per item, and totals value and quantity into labels.
 * setupTable and setupUI must run before any load, since loads read the model, the zero-stock
 * checkbox and the labels. Every load runs in the same order: fetch into list, then PopulateTable
 * refills the rows and recomputes closingValue and closingStk, then LoadTotalValues shows those
 * totals. Shortcuts binds Ctrl+G to a godown picker on the glass pane, which calls back
 * loadGodownData, and binds table keys that open windows for the selected item id.
 */
package com.dordatix.fsn.inv.stok;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.files.Table_XLSExport;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.master.entr.Change_OpeningStock;
import px.dordatix.ui.inv.stock.parts.GodownFilter;
import px.dordatix.ui.inv.stock.parts.Godown_Filter;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__FSN_ClStk_AllItems implements GodownFilter {

	/**
	 * These stay null until setupTable and setupUI assign them.
	 */
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	JTextField tfSearch;
	JLabel L_TotalItem, L_ClosingValue, L_TotalQnty;
	JCheckBox zeroStock;

	public Utils__FSN_ClStk_AllItems(JInternalFrame frame) {
		this.frame = frame;
	}

	DecimalFormat df = new DecimalFormat("0.00");
	ArrayList<ViewInventory> list;
	BigDecimal closingValue, closingStk;

	public void setupTable(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		// Hidden id columns stay in the model, so getSelectedId can still read the item id from
		// column 0.
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(TCOL_ID);
		ts.HideColumn(TCOL_PRICE_ID);
		ts.HideColumn(TCOL_STOCK_ID);
		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_COST, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VALUE, TableStyle.CELL_ALIGN_RIGHT);
	}

	public void setupUI(JTextField tfSearch, JLabel L_TotalItem, JLabel L_ClosingValue, JLabel L_TotalQnty,
			JCheckBox zeroStock) {
		this.tfSearch = tfSearch;
		this.L_TotalItem = L_TotalItem;
		this.L_ClosingValue = L_ClosingValue;
		this.L_TotalQnty = L_TotalQnty;
		this.zeroStock = zeroStock;

		L_TotalItem.setText("0 Items");
		L_ClosingValue.setText("0.00");
		L_TotalQnty.setText("");
	}

	public void setValMethod(int valMethod) {
		this.valMethod = valMethod;
	}

	public void loadAll() {
		// Only this load passes the zero-stock checkbox state and the valuation method set through
		// setValMethod; the group and godown loads take just their id.
		list = new ClosingStockLoader().summary(zeroStock.isSelected(), valMethod).getList();
		PopulateTable();
		LoadTotalValues();
	}

	public void LoadByGroup(long groupId) {
		list = new ClosingStockLoader().summaryByGroup(groupId).getList();
		PopulateTable();
		LoadTotalValues();
	}

	@Override
	public void loadGodownData(long godownId) {
		// The godown picker sits on the glass pane, and hiding it returns input to the frame
		// before the reload.
		frame.getGlassPane().setVisible(false);
		list = new ClosingStockLoader().summaryByGodown(godownId).getList();
		PopulateTable();
		LoadTotalValues();
	}

	public void LoadTotalValues() {
		// closingValue comes from the PopulateTable call made just before this method.
		L_ClosingValue.setText(df.format(closingValue));

		List<Double> unitValueList = new ArrayList<>();
		List<String> unitList = new ArrayList<>();
		List<String> subUnitList = new ArrayList<>();

		for (int i = 0; i < list.size(); i++) {
			// Units are upper-cased so that "pcs" and "PCS" count as one unit.
			unitList.add(list.get(i).getUnit().toUpperCase());
			subUnitList.add(list.get(i).getAltUnit().toUpperCase());
			unitValueList.add(list.get(i).getUnitConversion());
		}
		// Adding To Sets
		Set<Double> unitValueSet = new HashSet<Double>(unitValueList);
		Set<String> unitSet = new HashSet<String>(unitList);
		Set<String> subUnitSet = new HashSet<String>(subUnitList);
		// Adding back to List
		unitValueList = new ArrayList<Double>(unitValueSet);
		unitList = new ArrayList<String>(unitSet);
		subUnitList = new ArrayList<String>(subUnitSet);
		// This holds when every row has one unit and one conversion factor, and also for an empty
		// list: only then are the quantities added up.
		if (unitValueList.size() <= 1 && unitList.size() <= 1) {
			L_TotalQnty.setText(Decimals.get2(closingStk));
			L_TotalItem.setText("" + list.size() + " Items");
			return;
		}
		// Mixed units, such as one row in PCS and one in KG, would add unlike quantities, so the
		// quantity label is blanked while the item count is still shown.
		L_TotalQnty.setText("");
		L_TotalItem.setText("" + list.size() + " Items");
	}

	public void Shortcuts() {

		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnSearch(tfSearch);
		wKey.setFocusOnTable(table);
		wKey.setCTRL_G(() -> {
			Godown_Filter filter = new Godown_Filter(this);
			// Any glass pane already showing is hidden before the new filter replaces it.
			if (frame.getGlassPane().isVisible()) {
				frame.getGlassPane().setVisible(false);
			}
			frame.setGlassPane(filter);
			frame.getGlassPane().setVisible(true);
			filter.getTF_Key().grabFocus();
		});

		TableKeysAction tKey = new TableKeysAction(table);
		// Each key needs a selected row; with none, getSelectedRow returns -1 and nothing opens.
		tKey.onEnter(() -> {
			if (table.getSelectedRow() < 0) {
				return;
			}
			long invId = getSelectedId();
			new WindowOpener(frame).OpenDown(new FSN_Stk_ByItemId(invId));
		});

		tKey.onCtrlEnter(() -> {
			if (table.getSelectedRow() < 0) {
				return;
			}
			long invId = getSelectedId();
			new WindowOpener(frame).OpenDown(new Inventory_Updater(invId));
		});

		tKey.onO(() -> {
			if (table.getSelectedRow() < 0) {
				return;
			}
			long invId = getSelectedId();
			new WindowOpener(frame).OpenDown(new Change_OpeningStock(invId));
		});

		new TableRowFilter(table).filterOnKeyPress(tfSearch);

	}

	public void PopulateTable() {
		// Rows are cleared and totals reset even when the list is empty, so an empty load shows a
		// value of 0.00.
		new TableStyle(table).clearRows();

		closingValue = BigDecimal.ZERO;
		closingStk = BigDecimal.ZERO;

		if (list.isEmpty()) {
			return;
		}

		int slNo = 0;
		for (ViewInventory item : list) {
			slNo++;
			// Stock value is product value times current stock, for example 12.50 x 4 = 50.00. It
			// is stored back on the item before the row and the totals read it.
			item.setCurrentStockValue(item.getProductValue() * item.getCurrentStock());

			// Cells follow the TCOL order. The code cell shows the barcode, or the item code when
			// the barcode is empty.
			model.addRow(new Object[] { String.valueOf(item.getItemId()), String.valueOf(item.getPricingId()),
					String.valueOf(item.getId()), String.valueOf(item.getGodownId()), String.valueOf(slNo),
					(item.getBarcode().isEmpty()) ? item.getItemCode() : item.getBarcode(), item.getItemName(),
					item.getSizeName() + "-" + item.getColorName(),
					item.getGroupName(), Decimals.get2(item.getMRP()), Decimals.get2(item.getPriceWithoutTax()),
					Decimals.get2(item.getProductValue()), StockFactory.getCurrentStock(item),
					Decimals.get2(item.getCurrentStockValue()) });

			// Totals are summed as BigDecimal from the double values, so closingStk adds stock
			// across every unit; LoadTotalValues decides whether that sum is shown.
			closingValue = closingValue.add(new BigDecimal(item.getCurrentStockValue()));
			closingStk = closingStk.add(new BigDecimal(item.getCurrentStock()));
		}
	}

	private long getSelectedId() {
		// getSelectedRow and getValueAt both use view indexes, so the id stays correct while the
		// search filter hides rows.
		return Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
	}

	public void exportToXL() {

		String[] header = { "ITEM CODE", "ITEM NAME", "SIZE-COLOR", "GROUP", "CLOSING STOCK", "VALUE/UNIT",
				"CLOSING VALUE" };

		// Each column index lines up with the header at the same position, giving seven exported
		// columns.
		int[] columns = { TCOL_CODE, TCOL_NAME, TCOL_SIZE_COLOR, TCOL_GROUP, TCOL_STOCK, TCOL_COST, TCOL_VALUE };

		new WindowOpener(frame).Open(new Table_XLSExport(table, header, columns));
	}

	@SuppressWarnings("deprecation")
	public void print() {

		Map<String, String> hm = new HashMap<String, String>();
		hm.put("PAGE_TITLE", "CLOSING REPORT");

		// Headers of the first eight columns, hidden id columns included, are mapped to COLUMN_0
		// through COLUMN_7 for the report template.
		for (int col = 0; col < 8; col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/inv_closing_stock.jasper";

		Print_JTable PT = new Print_JTable("PURCHASE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	int valMethod = 0;
	TableStyle ts;
	// Table column indexes
	static final int TCOL_ID = 0;
	static final int TCOL_PRICE_ID = 1;
	static final int TCOL_STOCK_ID = 2;
	static final int TCOL_GODOWN_ID = 3;
	static final int TCOL_SL_NO = 4;
	static final int TCOL_CODE = 5;
	static final int TCOL_NAME = 6;
	static final int TCOL_SIZE_COLOR = 7;
	static final int TCOL_GROUP = 8;
	static final int TCOL_MRP = 9;
	static final int TCOL_PRICE = 10;
	static final int TCOL_COST = 11;
	static final int TCOL_STOCK = 12;
	static final int TCOL_VALUE = 13;
}
