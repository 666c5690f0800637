/*
 * Fills a month-by-month stock table for one item. One row per month holds opening (columns 2-3),
 * inward (4-5), outward (6-7) and closing (8-9) quantity and value, and the last row holds totals.
 * loadItem fetches the item and its stock record in the background, then starts loadSummary. That
 * thread sums each month's movements and queues the cell writes onto the event thread. It then
 * queues calculate, which chains opening and closing balances, and cleanup, which turns the
 * numbers into display text.
 */
package com.dordatix.fsn.inv.stokio;

import com.dordatix.desktop.utils.xtra.Decimals;
import com.dordatix.desktop.utils.xtra.FYMonths;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InventoryLoader;
import px.dordatix.db.db.inv.stock.StockIO_Sum;
import px.dordatix.db.db.inv.stock.StockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.stcokio.ui.IO_Monthly;

import uiAction.table.TableKeysAction;

public class FSNItemIO_Monthly_byItemId extends IO_Monthly {

    /**
     * The item id is set once by the constructor and used by every sum query.
     */
    long itemId = 0;
    ViewInventory inventory = new ViewInventory();
    InvStock stock = new InvStock();

    public FSNItemIO_Monthly_byItemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void loadData() {
        loadItem();
    }

    @Override
    public void setTableAction() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            int row = getTable().getSelectedRow();
            // Table row i is read as month i of getMonths, the same mapping loadSummary uses when
            // writing rows.
            FYMonths.FYDates dts = getMonths().get(row);
            long[] period = {dts.getDatFrom(), dts.getDatTo()};
        });
    }

    private void loadItem() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                inventory = new InventoryLoader().getInventory(itemId);
                // The stock record supplies the opening stock that calculate starts from.
                stock = new StockLoader().byId(itemId).get();
                return null;
            }

            @Override
            protected void done() {
                // loadSummary starts only here, after inventory and stock are loaded, because
                // calculate and cleanup read both.
                setSubTitle(inventory.getItemName());
                loadSummary();
            }
        };
        task.execute();
    }

    private void loadSummary() {

        // The steps must stay in this order. loadIO fills columns 4-7, calculate reads them back,
        // and cleanup turns every number into display text, so it has to run last. The sums are
        // read on this thread; the cells are written and read on the event thread, in this order.
        Runnable r = () -> {

            for (int i = 0; i < getMonths().size(); i++) {
                FYMonths.FYDates dts = getMonths().get(i);
                loadIO(i, dts.getDatFrom(), dts.getDatTo());

            }

            // invokeLater runs tasks in the order queued, so calculate runs after every cell write
            // queued by loadIO.
            SwingUtilities.invokeLater(() -> {
                calculate();
                cleanup();
            });

        };

        new Thread(r).start();
    }

    /**
     * This runs on the loadSummary thread, so the two database sums are taken off the event
     * thread, and only the cell writes are passed to it.
     */
    private void loadIO(int index, long f, long t) {
        System.out.println("Loading data from: " + f + " to " + t);
        // The "I" and "O" arguments select inward and outward sums for the range f to t. Element 0
        // of each array goes to the quantity column and element 1 to the value column.
        double[] inw = new StockIO_Sum().getStockIOWithValue(itemId, "I", f, t);
        double[] outw = new StockIO_Sum().getStockIOWithValue(itemId, "O", f, t);
        SwingUtilities.invokeLater(() -> {
            // The cells are written as raw number strings because calculate reads them back as
            // numbers and cleanup formats them later.
            getTable().setValueAt(String.valueOf(inw[0]), index, 4);
            getTable().setValueAt(String.valueOf(inw[1]), index, 5);
            getTable().setValueAt(String.valueOf(outw[0]), index, 6);
            getTable().setValueAt(String.valueOf(outw[1]), index, 7);
        });
    }

    /**
     * Report totals kept on the object. calculate resets or overwrites each one per run, so
     * running it again does not accumulate.
     */
    double op = 0;
    double in = 0;
    double out = 0;
    double cl = 0;
    double opVal = 0;
    double inVal = 0;
    double outVal = 0;
    double clVal = 0;

    private void calculate() {
        // Opening and closing values are priced at the item's cost without tax, not from the
        // inward or outward values.
        double opStock = stock.getOpeningStock();
        double invValu = inventory.getCostWithoutTaxSU();

        // Stock moved before the first month
        FYMonths.FYDates dts = getMonths().get(0);
        // Movements from 0 up to one before the first month are folded into the opening stock.
        // Example: stock opening 10, prior inward 5 and prior outward 3 give an opening of 12.
        long firstMillis = dts.getDatFrom() - 1;
        double[] prevIn = new StockIO_Sum().getStockIOWithValue(itemId, "I", 0, firstMillis);
        double[] prevOu = new StockIO_Sum().getStockIOWithValue(itemId, "O", 0, firstMillis);
        
        opStock = opStock + prevIn[0] - prevOu[0];
        op = opStock; 

        // The bound stops before the last row, which is the totals row and has no month.
        for (int i = 0; i < getTable().getRowCount() - 1; i++) {
            // Get inward and outward stock values for the current month
            double inStock = getCellValue(i, 4);  // Inward stock
            // Month rollover example: opening 12, inward 4 and outward 6 give a closing of 10,
            // which becomes the next month's opening.
            double outStock = getCellValue(i, 6); // Outward stock

            // Closing stock for the current month
            double clStock = opStock + inStock - outStock;

            // Calculate opening and closing values
            double opValue = invValu * opStock;
            // With cost 2.5, an opening of 12 is valued at 30 and a closing of 10 at 25.
            double clValue = invValu * clStock;

            // Set values in the table
            getTable().setValueAt(String.valueOf(opStock), i, 2); // Opening stock
            getTable().setValueAt(String.valueOf(opValue), i, 3); // Opening value
           
            getTable().setValueAt(String.valueOf(clStock), i, 8); // Closing stock
            getTable().setValueAt(String.valueOf(clValue), i, 9); // Closing value

            // For the next month, the opening stock is the previous month's closing stock
            opStock = clStock;

        }

        // Overall totals
        in = 0;
        out = 0;
        cl = 0;
        opVal = 0;
        inVal = 0;
        outVal = 0;
        clVal = 0;

      

        // Inward and outward quantities and values are summed from the month rows. The totals-row
        // closing is recomputed as op + in - out, which equals the last month's closing.
        for (int i = 0; i < getTable().getRowCount() - 1; i++) {
            in += getCellValue(i, 4);  // Total inward stock
            inVal += getCellValue(i, 5);
            out += getCellValue(i, 6); // Total outward stock
            outVal += getCellValue(i, 7);
        }

        cl = op + in - out;
        // Total opening and closing values again use the single cost figure, while the inward and
        // outward value totals come from the summed queried values.
        opVal = op * invValu;
        clVal = cl * invValu;

        // Set the totals in the last row
        int row = getTable().getRowCount() - 1;
        getTable().setValueAt(String.valueOf(op), row, 2);
        getTable().setValueAt(String.valueOf(opVal), row, 3);
        getTable().setValueAt(String.valueOf(in), row, 4);
        getTable().setValueAt(String.valueOf(inVal), row, 5);
        getTable().setValueAt(String.valueOf(out), row, 6);
        getTable().setValueAt(String.valueOf(outVal), row, 7);
        getTable().setValueAt(String.valueOf(cl), row, 8);
        getTable().setValueAt(String.valueOf(clVal), row, 9);

        // The four value totals are passed on numerically before cleanup turns the cells into
        // text.
        setTotalValues(opVal, inVal, outVal, clVal);

    }

    /**
     * This covers every row, totals included, and replaces each numeric cell with formatted text,
     * so nothing should read these cells as numbers afterwards.
     */
    private void cleanup() {
        for (int i = 0; i < getTable().getRowCount(); i++) {
            // Opening stock and value
            double openingStock = getCellValue(i, 2);
            double openingValue = getCellValue(i, 3);

            // The quantity is formatted with the item's unit, alternate unit, conversion and
            // decimal scale; the same call is repeated for the inward, outward and closing
            // columns.
            String strOpening = StockFactory.getStrStock(
                    openingStock,
                    inventory.getUnitConversion(),
                    inventory.getUnitDecimalScale(),
                    inventory.getUnit(),
                    inventory.getAltUnit()
            );

            // Set opening stock and value
            getTable().setValueAt(strOpening, i, 2);
            // Values are shown through Decimals.get2 rather than as raw doubles.
            getTable().setValueAt(Decimals.get2(openingValue, true), i, 3);

            // Inward stock and value
            double inwardStock = getCellValue(i, 4);
            double inwardValue = getCellValue(i, 5);

            String strInward = StockFactory.getStrStock(
                    inwardStock,
                    inventory.getUnitConversion(),
                    inventory.getUnitDecimalScale(),
                    inventory.getUnit(),
                    inventory.getAltUnit()
            );

            // Set inward stock and value
            getTable().setValueAt(strInward, i, 4);
            getTable().setValueAt(Decimals.get2(inwardValue, true), i, 5);

            // Outward stock and value
            double outwardStock = getCellValue(i, 6);
            double outwardValue = getCellValue(i, 7);

            String strOutward = StockFactory.getStrStock(
                    outwardStock,
                    inventory.getUnitConversion(),
                    inventory.getUnitDecimalScale(),
                    inventory.getUnit(),
                    inventory.getAltUnit()
            );

            // Set outward stock and value
            getTable().setValueAt(strOutward, i, 6);
            getTable().setValueAt(Decimals.get2(outwardValue, true), i, 7);

            // Closing stock and value
            double closingStock = getCellValue(i, 8);
            double closingValue = getCellValue(i, 9);

            String strClosing = StockFactory.getStrStock(
                    closingStock,
                    inventory.getUnitConversion(),
                    inventory.getUnitDecimalScale(),
                    inventory.getUnit(),
                    inventory.getAltUnit()
            );

            // Set closing stock and value
            getTable().setValueAt(strClosing, i, 8);
            getTable().setValueAt(Decimals.get2(closingValue, true), i, 9);
        }
    }

}
