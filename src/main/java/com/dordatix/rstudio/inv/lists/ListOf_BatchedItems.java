/*
 * Lists inventory items batch by batch, and setHeadLine sets the title. Each loader (all, latest,
 * category, group, keyword) queries InventoryList_B inside a SwingWorker started with execute(),
 * so it begins at once with no delay. Its done() runs on the event thread and passes the rows to
 * setList and setTableItems. Item actions open the opening-stock, batch-detail or item editor
 * windows, and setColumns hides three price columns under a named column layout.
 */
package com.dordatix.rstudio.inv.lists;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.master.entr.Change_OpeningStock;
import px.dordatix.ui.inv.master.entr.Update_BatchDetail2;
import px.xrpts.inv.lists.ListOfItemsAllBatch;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableColumnCtrl;

public class ListOf_BatchedItems extends ListOfItemsAllBatch {

	@Override
	public void setHeadLine() {

		setTitlE("LIST OF ITEMS WITH BATCH");
	}

	@Override
	public void loadAll() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InventoryList_B().getAll();
				return null;
			}

			@Override
			protected void done() {
				setList(list);
				setTableItems();
			}
		};
		// execute() hands the worker to SwingWorker's own background executor, so no scheduler or
		// shutdown is needed here.
		task.execute();
	}

	@Override
	public void loadLatest() {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InventoryList_B().latest();
				return null;
			}

			@Override
			protected void done() {
				setList(list);
				setTableItems();
			}
		};
		task.execute();
	}

	@Override
	public void loadByCategory(long catId) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				// All loaders write the same list field, and done() reads that field, so
				// overlapping loads show whichever query stored last.
				list = new InventoryList_B().getByCategory(catId);
				return null;
			}

			@Override
			protected void done() {
				setList(list);
				setTableItems();
			}
		};
		task.execute();
	}

	@Override
	public void loadByGroup(long grpId) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InventoryList_B().getByGroup(grpId);
				return null;
			}

			@Override
			protected void done() {
				setList(list);
				setTableItems();
			}
		};
		task.execute();
	}

	@Override
	public void loadSearch(String keyword) {
		SwingWorker<Void, Void> task = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new InventoryList_B().search(keyword);
				return null;
			}

			@Override
			protected void done() {
				setList(list);
				setTableItems();
			}
		};
		task.execute();
	}

	@Override
	public void setTableAction() {
	}

	@Override
	public void openingStock(long itemId) {
		new WindowOpener(this).OpenDown(new Change_OpeningStock(itemId));
	}

	@Override
	public void changePrice(long itemId, long stockId) {
		// Opens the batch editor with the flag false, whereas newBatch passes true.
		new WindowOpener(this).OpenDown(new Update_BatchDetail2(itemId, "", false));
	}

	@Override
	public void updateItem(long itemId) {
		new WindowOpener(this).OpenDown(new Inventory_Updater(itemId));
	}

	@Override
	public void newBatch(long itemId) {

		// The true flag is the only difference from the call in changePrice.
		new WindowOpener(this).OpenDown(new Update_BatchDetail2(itemId, "", true));
	}

	@Override
	public void printBarcode(long stockId) {

	}

	@Override
	public void viewStockDetail(long stockId) {

	}

	@Override
	public void viewItemIO(long itemId, long stockId) {

	}

	long delay = 800;

	ArrayList<ViewInventory> list = new ArrayList();

	@Override
	public void setColumns() {

		ArrayList<TableColumnCtrl> tColumns = getTColumns();

		tColumns.get(14).setIsAlwaysHidden(true); // mrp
		tColumns.get(15).setIsAlwaysHidden(true); // s price
		tColumns.get(16).setIsAlwaysHidden(true); // & tax

		// Unlike the other lists, the edited columns are passed back together with the key
		// "inv-list-all-batch".
		setTColumns("inv-list-all-batch", tColumns);

	}

}
