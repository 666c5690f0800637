/*
 * Drives an inventory import from a spreadsheet, through a Swing table, into the database. A
 * picked file is copied into table rows, then prepareItem converts every row into a ViewInventory,
 * resolving group, category, tax and unit, and enables Save only when all rows convert. insert
 * then writes each prepared item, adding just a price and stock batch when the item code already
 * exists and otherwise creating the full item, and closes the frame when done. Both setupUI
 * overloads and setAction must run before a file is picked, since the handlers use the table,
 * label, progress bar and Save button they store. generateSample runs the other way, filling the
 * table with current inventory for export as a template.
 */
package com.dordatix.fsn.inv.entr;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.files.Excel_Reader;
import com.dordatix.desktop.utils.files.Table_XLSExport;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.tax.TaxLoader;
import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.category.CategorySave;
import px.dordatix.db.db.inv.master.InventoryList;
import px.dordatix.db.db.inv.master.InventorySave;
import px.dordatix.db.db.inv.price.InvPriceFactory;
import px.dordatix.db.db.inv.price.PriceSave;
import px.dordatix.db.db.inv.units.UnitLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.ViewInventory;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.FilePicker;
import uistyle.table.style.TableStyle;

public class Utils__Excel_Import {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    JProgressBar pBar;
    JLabel lMessage;
    /**
     * Raw spreadsheet rows. The first is dropped as the header before the rest are copied into the
     * table.
     */
    ArrayList<Object[]> csvList;
    /**
     * Items built by prepareItem, one per table row and in the same order, because insert selects
     * table row i while saving item i. generateSample overwrites the list with the whole
     * inventory.
     */
    ArrayList<ViewInventory> viewInv;
    TableStyle ts;
    JButton btnSave;
    /**
     * Cell positions within a table row. prepareItem reads fields at these indexes, and
     * generateSample uses them both to lay out rows and to choose the export columns.
     */
    private static final int COL_CODE = 0, COL_BCODE = 1, COL_NAME = 2, COL_HSN = 3, COL_SIZE = 4, COL_COLOR = 5,
            COL_TAX = 6, COL_GROUP = 7, COL_CATEGORY = 8, COL_MRP = 9, COL_PPRICE = 10, COL_SPRICE = 11,
            COL_UNIT = 12, COL_STOCK = 13;

    public Utils__Excel_Import(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before loadFile, prepareItem or generateSample, which use tModel and ts. The cast
     * requires the table's model to be a DefaultTableModel.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.tModel = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.autoResize();
    }

    public void setupUI(JLabel lMesssage, JProgressBar pBar) {
        this.pBar = pBar;
        this.lMessage = lMesssage;
        // The bar stays hidden until a load, delete or check shows it.
        pBar.setVisible(false);

    }

    /**
     * The Delete binding is built on the stored table, so setupUI(JTable) has to run first.
     */
    public void setAction(JButton btnImport, JTextField tf_fileName, JButton btnSave) {
        this.btnSave = btnSave;
        // Save stays off until prepareItem has converted every row.
        btnSave.setEnabled(false);
        btnImport.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FilePicker picker = new FilePicker(frame).buildXLFileChooser();

                picker.pickFile(file -> {
                    String fileName = file.getAbsolutePath();
                    tf_fileName.setText(fileName);
                    // Picking a file always reloads the table and re-runs the row checks, whatever
                    // was shown before.
                    loadFile(fileName);
                });

            }
        });

        // insert runs on its own thread so the window stays responsive during a long save. The
        // import button is disabled so a new file cannot replace the rows mid-save, and Save so
        // the rows are not inserted twice.
        btnSave.addActionListener(e -> {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // This runs on the new thread, whereas Save is disabled on the calling thread
                    // before the thread starts.
                    btnImport.setEnabled(false);
                    insert();
                }
            };
            btnSave.setEnabled(false);
            new Thread(r).start();

        });

        // Delete removes the selected row and re-runs prepareItem over the rows that remain, so
        // viewInv is rebuilt to match the table position by position.
        TableKeysAction tKeys = new TableKeysAction(table);
        tKeys.runOnKey(KeyEvent.VK_DELETE, () -> {
            // getSelectedRow returns -1 when nothing is selected, and in that case nothing is
            // removed.
            if (table.getSelectedRow() < 0) {
                return;
            }
            pBar.setVisible(true);
            pBar.setIndeterminate(true);
            tModel.removeRow(table.getSelectedRow());
            tModel.fireTableDataChanged();
            prepareItem();
            pBar.setVisible(false);
        });

    }

    private void loadFile(String fileName) {

        pBar.setVisible(true);
        pBar.setIndeterminate(true);
        Excel_Reader reader = new Excel_Reader(fileName, 0, 16);
        reader.read();
        csvList = reader.getXLData();
        // The first spreadsheet row holds the headers and is not imported.
        csvList.remove(0);
        // Clearing first stops a second file from being appended below the rows of the first.
        ts.clearRows();
        for (Object[] str : csvList) {
            tModel.addRow(str);
        }
        tModel.fireTableDataChanged();
        prepareItem();
        pBar.setVisible(false);

    }

    /**
     * Converts the table rows in order and stops at the first row that throws. That row is
     * selected and reported in lMessage, and viewInv keeps only the rows before it.
     */
    private void prepareItem() {
        lMessage.setText("Checking items");
        pBar.setVisible(true);
        pBar.setIndeterminate(true);
        viewInv = new ArrayList<>();

        // These three are reassigned for every row before being used, so no value carries over
        // from the previous row.
        long groupId = 0;
        long catId = 0;
        double conv = 1;
        int i = 0;

        while (i < table.getRowCount()) {
            try {

                lMessage.setText("Checking item  " + (i + 1));

                ViewInventory vi = new ViewInventory();
                // Every cell is read with toString, so a null cell throws and fails the row
                // through the catch below.
                String code = table.getValueAt(i, COL_CODE).toString().toUpperCase();
                String bcode = table.getValueAt(i, COL_BCODE).toString().toUpperCase();
                String name = table.getValueAt(i, COL_NAME).toString().toUpperCase();
                String size = table.getValueAt(i, COL_SIZE).toString().toUpperCase();
                String color = table.getValueAt(i, COL_COLOR).toString().toUpperCase();
                String batch = size + "-" + color;
                String hsn = table.getValueAt(i, COL_HSN).toString().toUpperCase();
                // A cell such as "12%" becomes "12". The money columns lose their thousands
                // separators, so "1,250.50" parses as 1250.5.
                String tax = table.getValueAt(i, COL_TAX).toString().replace("%", "");
                String group = table.getValueAt(i, COL_GROUP).toString().toUpperCase();
                String category = table.getValueAt(i, COL_CATEGORY).toString().toUpperCase();
                String mrp = table.getValueAt(i, COL_MRP).toString().toUpperCase().replace(",", "");
                String cost = table.getValueAt(i, COL_PPRICE).toString().toUpperCase().replace(",", "");
                String price = table.getValueAt(i, COL_SPRICE).toString().toUpperCase().replace(",", "");

                String unit = table.getValueAt(i, COL_UNIT).toString().toUpperCase();
                String stock = table.getValueAt(i, COL_STOCK).toString().toUpperCase();

                // An empty group name maps to id 2 and an empty category to id 3. A non-empty name
                // is looked up by name, and a returned id of 0 leads to the entry being created
                // below.
                groupId = group.isEmpty() ? 2 : new CategoryLoader().getByName(group).get().getId();
                catId = category.isEmpty() ? 3 : new CategoryLoader().getByName(category).get().getId();
                System.out.println("Tax " + tax);
                // An empty or non-numeric tax cell throws NumberFormatException, which fails the
                // row.
                double taxP = Double.parseDouble(tax);
                Statutory stat = new TaxLoader().byPercentage(taxP).get();

                // The new group is saved under the name from the sheet, and the id returned by the
                // insert is used for this row.
                if (groupId == 0) {
                    // Create Group if not exist

                    groupId = addGroupIfNotExist(group);
                }
                
                if (catId == 0) {
                    // Create Cat if not exist

                    catId = addCatIfNotExist(category);
                }

                vi.setItemCode(code);
                vi.setItemName(name);
                vi.setHasColor(color.isEmpty() ? "NO" : "YES");
                vi.setHasSize(size.isEmpty() ? "NO" : "YES");
                vi.setSizeName(size.isEmpty() ? "N/A" : size);
                vi.setColorName(color.isEmpty() ? "N/A" : color);
                vi.setBatchNo(bcode);
                vi.setBarcode(bcode);
                vi.setGroupId(groupId);
                vi.setGroupName(group);
                vi.setCategoryId(catId);
                vi.setCategoryName(category);
                vi.setHsnCode(hsn);
                vi.setUnit(unit);
                // Imported items get no separate alternate unit: the alternate unit repeats the
                // unit, with a conversion factor of 1.
                vi.setAltUnit(unit);
                vi.setUnitConversion(1);
                vi.setUnitDecimalScale(UnitLoader.getUnit(unit).getUnitScale());
                vi.setTaxClass(stat.getId());
                vi.setTaxName(stat.getTaxName());
                // The stored percentage is the integrated tax of the statutory record matched by
                // percentage, not the number typed in the sheet.
                vi.setTaxPercentage(stat.getIntegratedTax());
                vi.setCessPercentage(0);

                // Empty numeric cells count as 0, while non-numeric text throws and fails the row.
                double mrpValue = mrp.isEmpty() ? 0 : Double.parseDouble(mrp);
                double costValue = cost.isEmpty() ? 0 : Double.parseDouble(cost);
                double priceValue = price.isEmpty() ? 0 : Double.parseDouble(price);
                double stockValue = stock.isEmpty() ? 0 : Double.parseDouble(stock);

                vi.setMRP(mrpValue);
                vi.setCostWithTax(costValue);
                vi.setPriceWithTax(priceValue);
                vi.setCurrentStock(stockValue);

                viewInv.add(vi);

                // i advances only after a row succeeds, so in the catch it is the 0-based index of
                // the failing row. A failure on the first data row is therefore reported as "Row:
                // 0".
                i++;
            } catch (Exception e) {

                System.out.println("Error: " + e.toString());
                lMessage.setText("Error in preparing item: Row: " + i);
                table.setRowSelectionAllowed(true);
                table.setRowSelectionInterval(i, i);
                break;
            }
        }

        // Any failure leaves fewer items than rows, so the method returns before Save is enabled.
        if (viewInv.size() != table.getRowCount()) {
            return;
        }
        lMessage.setForeground(Color.black);
        lMessage.setText("Items are ready to import");
        pBar.setVisible(true);

        btnSave.setEnabled(true);

    }

    /**
     * Saves every prepared item in order, selecting its table row and showing progress as it goes.
     * Rows and items are paired by position, so the table must not change during the save.
     */
    public void insert() {
        int row = 0;
        System.gc();

        for (ViewInventory inv : viewInv) {
            table.setRowSelectionInterval(row, row);
            lMessage.setText("Saving.. " + (row + 1) + " of " + viewInv.size());

            InvMaster master = new InvMaster();
            InvStock stock = new InvStock();
            InvPrice price = new InvPrice();

            // All three ids are taken before the existence check, so each item uses three ids
            // whether or not its master record is created.
            long invId = AutoIncrement.get().getId();
            long pricingId = AutoIncrement.get().getId();
            long stockId = AutoIncrement.get().getId();

            //INVENTORY MASTER
            master.setId(invId);
            master.setItemCode(inv.getItemCode());
            master.setItemName(inv.getItemName());
            master.setGroupId(inv.getGroupId());
            master.setGroupName(inv.getGroupName());
            master.setCategoryId(inv.getCategoryId());
            master.setCategoryName(inv.getCategoryName());
            master.setHsnCode(inv.getHsnCode());
            master.setPkgingUnit(inv.getPkgingUnit());
            master.setUnit(inv.getUnit());
            master.setAltUnit(inv.getAltUnit());
            master.setUnitConversion(inv.getUnitConversion());
            master.setUnitDecimalScale(inv.getUnitDecimalScale());

            //PRICE
            price.setId(pricingId);
            // The price and the stock record both point at the new master id for now. For an
            // existing item code both are pointed at that item's id further down.
            price.setInvId(invId);
            price.setBatchNO(inv.getBarcode());
            price.setBarcode(inv.getBarcode());
            price.setColorName(inv.getColorName());
            price.setSizeName(inv.getSizeName());
            price.setExpDate(inv.getExpDate());
            price.setMrp(inv.getMRP());
            price.setPriceWithTax(inv.getPriceWithTax());
            price.setCostWithTax(inv.getCostWithTax());
            price.setTaxClass(inv.getTaxClass());
            price.setTaxPercentage(inv.getTaxPercentage());
            price.setCessPercentage(0);
            // The factory is built with the item's unit conversion, which is 1 for imported rows.
            // The record it leaves after calculateCost and calculatePrice replaces price, so
            // getCostWithoutTax below reads the factory's result.
            InvPriceFactory pf = new InvPriceFactory(inv.getUnitConversion(), true).setPrice(price);
            // new BigDecimal(double) keeps the double's exact binary value, so a cost of 0.1
            // arrives as 0.1000000000000000055511151231257827….
            pf.calculateCost(new BigDecimal(inv.getCostWithTax()));
            pf.calculatePrice(new BigDecimal(inv.getPriceWithTax()));
            price = pf.getPrice();

            //STOCK
            double unitStock = inv.getCurrentStock();
            // Opening and closing stock both equal the sheet's stock.
            double subUnitStock = unitStock;
            stock.setId(stockId);
            stock.setInvId(invId);
            stock.setBatchNO(inv.getBatchNo());
            stock.setBarcode(inv.getBarcode());
            stock.setPricingId(pricingId);
            stock.setOpeningStock(subUnitStock);
            stock.setClosingStock(subUnitStock);
            // Stock value is the cost without tax times the quantity. For example, 10 units at a
            // cost without tax of 50 give an opening and closing value of 500.
            double opValue = price.getCostWithoutTax();
            stock.setOpeningValue(opValue * unitStock);
            stock.setClosingValue(opValue * unitStock);

            // Any id above 0 counts as existing. Because saves happen one after another, when the
            // sheet repeats a code the first row creates the master and later rows add only price
            // and stock to it.
            long chkInvId = checkItemCodeIfExists(inv.getItemCode());

            // Check if Inv alredy exists with itemCode or not
            if (chkInvId > 0) {
                // Already Exists, so add only Price/Stock only
                price.setInvId(chkInvId);
                stock.setInvId(chkInvId);
                new PriceSave().addBatch(price, stock);
            } else {
                // Not exist, add full
                new InventorySave().createNew(master, price, stock);
            }
            row++;
        }

        // row ends equal to the number of prepared items, so the frame closes only when that
        // number matches the table's row count.
        if (row == table.getRowCount()) {
            frame.doDefaultCloseAction();
        }
    }

    /**
     * Fills the table with current inventory, each row in the import's column order, and opens it
     * for export as a template. Column 1 (COL_BCODE) is not in the exported column list.
     */
    public void generateSample() {

        // From here viewInv holds inventory records, not prepared import items.
        viewInv = new InventoryList().all();
        ts.clearRows();
        for (ViewInventory inv : viewInv) {
            tModel.addRow(new Object[]{
                inv.getItemCode(),
                inv.getBarcode(),
                inv.getItemName(),
                inv.getHsnCode(),
                inv.getSizeName(),
                inv.getColorName(),
                inv.getTaxPercentage(),
                inv.getGroupName(),
                inv.getCategoryName(),
                inv.getMRP(),
                inv.getCostWithTax(),
                inv.getPriceWithTax(),
                inv.getUnit(),
                inv.getCurrentStock()
            });
        }
        // header and columns are parallel arrays of 13 entries each: header[k] labels table column
        // columns[k].
        String[] header = {
            "CODE",
            "ITEM NAME",
            "HSN-SAC",
            "SIZE",
            "COLOR",
            "TAX%",
            "GROUP",
            "CATEGORY",
            "MRP",
            "PURCHASE PRICE",
            "SALE PRICE",
            "UNIT",
            "STOCK"
        };
        int[] columns = {COL_CODE, COL_NAME, COL_HSN, COL_SIZE, COL_COLOR, COL_TAX, COL_GROUP, COL_CATEGORY, COL_MRP,
            COL_PPRICE, COL_SPRICE, COL_UNIT, COL_STOCK};
        new WindowOpener(this.frame).OpenDown(new Table_XLSExport(this.table, header, columns));
    }

    /**
     * Creates a group as a category under parent id 1, marked as stock-maintained goods, and
     * returns the id from insert. It does no lookup of its own; prepareItem calls it only after
     * the lookup returned 0.
     */
    private long addGroupIfNotExist(String groupName) {
        InvCategory category = new InvCategory();
        category.setPid(1L);
        category.setCategoryName(groupName);
        category.setMaintainStock("YES");
        category.setSupplyType("GOODS");
        CategorySave save = new CategorySave(category);
        return save.insert();
    }

    /**
     * Same as addGroupIfNotExist, but the category goes under parent id 2.
     */
    private long addCatIfNotExist(String categoryName) {
        InvCategory category = new InvCategory();
        category.setPid(2L);
        category.setCategoryName(categoryName);
        category.setMaintainStock("YES");
        category.setSupplyType("GOODS");
        CategorySave save = new CategorySave(category);
        return save.insert();
    }

    /**
     * Returns the ID read from the result's first column for this exact item code. Codes reach
     * here already upper-cased by prepareItem, so the comparison uses the upper-case form.
     */
    private long checkItemCodeIfExists(String itemCode) {

        String query = "SELECT ID FROM INVENTORY_MASTER WHERE ITEM_CODE = ? ";

        DbLoader db = new DbLoader();
        db.setQuery(query);
        db.bindParam(itemCode);

        return db.getLongValue(1);

    }

}
