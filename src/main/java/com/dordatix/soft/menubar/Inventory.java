/*
 * Builds the Inventory menu for an application whose windows live on a desktop pane: a tree of
 * items and submenus, each of which builds a new report or entry window when chosen and passes it
 * to a WindowOpener bound to that same pane. The constructor runs three steps in order. init
 * creates the items and attaches them, ending with a first visibility pass. actions wires the
 * click handlers, and last a preference observer is subscribed so that each preference list
 * published later re-runs setVisibility. Features switched off in stored preferences (batches,
 * expiry, stock keeping, godowns, grouping, brands) drop out of the menu without it being rebuilt.
 */
package com.dordatix.soft.menubar;

import com.dordatix.inv.grps.ListOf_Groups;
import com.dordatix.rstudio.inv.expiry.Items_Expiry_All;
import com.dordatix.rstudio.inv.expiry.Items_NearExpiry;
import com.dordatix.rstudio.inv.lists.ListOf_AllItems;
import com.dordatix.rstudio.inv.lists.ListOf_BatchedItems;
import com.dordatix.rstudio.inv.lists.ListOf_Brands;
import com.dordatix.rstudio.inv.lists.ListOf_GlobalItems;
import com.dordatix.rstudio.inv.price.PriceList_All;
import com.dordatix.fsn.inv.stokio.FSN_StkIO_BrandList;
import com.dordatix.fsn.inv.stokio.FSN_StkIO_CatList;
import com.dordatix.fsn.inv.stokio.FSN_StkIO_GroupList;
import com.dordatix.rstudio.inv.stkio.StkIO_Items;
import com.dordatix.rstudio.inv.stkio.StkIO_ItemsByCat0;
import com.dordatix.rstudio.inv.stkio.StkIO_ItemsByGrp0;
import com.dordatix.rstudio.inv.stkio.StkIO_SupplierList;
import com.dordatix.rstudio.inv.stkio2.Inv_Supplier_Analysis0;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_All_Items;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Brand0;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Category0;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Group0;
import com.dordatix.rstudio.inv.stock.ClStk_AllBrands;
import com.dordatix.rstudio.inv.stock.ClStk_AllCats;
import com.dordatix.rstudio.inv.stock.ClStk_AllGroups;
import com.dordatix.rstudio.inv.stock.ClStk_AllHsn;
import com.dordatix.rstudio.inv.stock.ClStk_AllItems;
import com.dordatix.rstudio.inv.stock.ClStk_Negative;
import com.dordatix.rstudio.inv.stock.StockSummary;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.xtra.AppPreference;
import px.dordatix.ui.inv.barcode.ui.Generate_Barcode;
import px.dordatix.ui.inv.godown.Godown_List;
import px.dordatix.ui.inv.master.entr.Excel_Import;
import px.dordatix.ui.inv.master.entr.Inventory_Add;
import px.dordatix.ui.inv.pricing.Pricing_Schemes;
import px.dordatix.ui.inv.stock.ui.Closing_Stock_By_Godown;
import px.dordatix.ui.inv.units.Units_List;
import px.dordatix.ui.pos.entr.ui.StockJournal;
import px.dordatix.ui.pos.jrnl.ui.ItemSummary_StockIn;
import px.dordatix.ui.pos.jrnl.ui.ItemSummary_StockOut;
import px.dordatix.ui.pos.jrnl.ui.JournalDatewise;
import px.xrpts.inv.pnl.PNLStmt_Items;
import px.xrpts.inv.rol.ui.Reorder_Level;
import px.xrpts.inv.rol.ui.Reorder_Qnty;

import uiAction.win.WindowOpener;

/**
 * Keeps a field for each item it adds, so setVisibility can toggle items long after the menu was
 * first laid out.
 */
public class Inventory extends JMenu {

	/**
	 * Pane that every opened window is placed on; kept so the handlers that build their own
	 * WindowOpener can reach it.
	 */
	JDesktopPane desktopPane;
	WindowOpener opener;

	JMenuItem Inventory, ItemGroups, AllItems, AllItems_Batch, Godown, PriceList, PriceScheme, itemBrands, MRP_Value;

	JMenu closingStock;
	JMenuItem closingStock_Items, closingStock_Group, closingStock_Category, closingStock_Brand, closingStock_Hsn,

			ClosingStockByGodown, NegativeStock, ExpiredItem, NearExpiry, StockSummary, InventoryDayBook,
			InventoryDayBookD;

	JMenu movmntAnalysis;
	JMenuItem movmntOfSupplier, movmntOfBrands;

	JMenu inOut;
	JMenuItem inOut_Items, inOut_Groups, inOut_Catgry, inOut_Brand, inOut_Supplier, inOut_ByCatgry, inOut_ByGroup;

	JMenu InventoryStatement;
	JMenuItem stmtOfItems, stmtByGroups, stmtByCats, stmtByBrand;

	JMenuItem rols, rolsQnty;

	JMenu itemPNL;
	JMenuItem pnlOfItems;

	JMenuItem measureOfUnits, xlsImport;
	
	
	JMenu stkJournal;
	JMenuItem stkJournalEntr, stkJournalByDate, jrnlOutwardItems, jrnlInwardItems;
	JMenuItem barcode;
	
	JMenuItem globalItems;

	/**
	 * The order matters: actions adds listeners to items that init creates, so init must come
	 * first. The subscription comes last, so a published preference list cannot reach
	 * setVisibility while the items are still null.
	 */
	public Inventory(JDesktopPane desktopPane) {
		this.desktopPane = desktopPane;
		init();
		actions();
		PrefObserver.get().getPub().subscribe(new NofityPref());
	}

	/**
	 * Creates every item and submenu with its label and sets three keyboard shortcuts, then hands
	 * off to addItems for placement.
	 */
	private void init() {
		setText("Inventory");

		Inventory = new JMenuItem("New Item");
		ItemGroups = new JMenuItem("Item Groups / Categories");
		Godown = new JMenuItem("Godown/Location");
		AllItems = new JMenuItem("List of All Items");
		AllItems_Batch = new JMenuItem("List of All Items | With Batch");
		PriceList = new JMenuItem("Price List");
		PriceScheme = new JMenuItem("Pricing Schemes");
		itemBrands = new JMenuItem("List of Brands");
		StockSummary = new JMenuItem("Stock Summary");
		closingStock = new JMenu("Closing/Current Stock");
		closingStock_Items = new JMenuItem("Closing Stock of Items");
		closingStock_Group = new JMenuItem("Closing Stock of Groups");
		closingStock_Category = new JMenuItem("Closing Stock of Category");
		closingStock_Brand = new JMenuItem("Closing Stock of Brand");
		closingStock_Hsn = new JMenuItem("Closing Stock of HSN/SAC");
		ClosingStockByGodown = new JMenuItem("Godown Stock");
		MRP_Value = new JMenuItem("Valuation Summary");
		NegativeStock = new JMenuItem("Negative and Zero Stock");
		NearExpiry = new JMenuItem("Near Expiry Items");
		ExpiredItem = new JMenuItem("Expired Items");

		InventoryDayBook = new JMenuItem("Inventory Day Book");
		InventoryDayBookD = new JMenuItem("Inventory Day Book | Details");

		movmntAnalysis = new JMenu("Movement Analysis");
		movmntOfSupplier = new JMenuItem("Analysis of Supplier");
		movmntOfBrands = new JMenuItem("Analysis of Brands");

		InventoryStatement = new JMenu("Inventory Statement");
		stmtOfItems = new JMenuItem("Statement of Items");
		stmtByGroups = new JMenuItem("Inventory Statement by Groups");
		stmtByCats = new JMenuItem("Inventory Statement by Category");
		stmtByBrand = new JMenuItem("Inventory Statement by Brand");

		inOut = new JMenu("Inward & Outward");
		inOut_Items = new JMenuItem("Inward & Outward of Items");
		inOut_Groups = new JMenuItem("Inward & Outward of Group");
		inOut_Catgry = new JMenuItem("Inward & Outward of Category");
		inOut_Brand = new JMenuItem("Inward & Outward of Brands");
		inOut_Supplier = new JMenuItem("Inward & Outward of Suppliers");

		inOut_ByGroup = new JMenuItem("Inward & Outward by Group");
		inOut_ByCatgry = new JMenuItem("Inward & Outward by Category");

		rols = new JMenuItem("Re-Order Level");
		rolsQnty = new JMenuItem("Re-Order Quantity");

		itemPNL = new JMenu("Statement of Profit & Loss");
		pnlOfItems = new JMenuItem("Itemwise Statment of P&L");
		
		stkJournal = new JMenu("Stock Journal");
		stkJournalEntr = new JMenuItem("Stock Journal Entry");
		stkJournalByDate = new JMenuItem("Stock Journal Datewise");
		jrnlOutwardItems = new JMenuItem("Item Summary of Consumption");
		jrnlInwardItems = new JMenuItem("Item Summary of Production");
		
		measureOfUnits = new JMenuItem("Measure of units");
		barcode = new JMenuItem("Barcode Generator");
		xlsImport = new JMenuItem("Import Inventory");;
		
		globalItems = new JMenuItem("Global Items");

		Inventory.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK));
		AllItems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		PriceList.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_9, InputEvent.CTRL_DOWN_MASK));
		
		// Called last, so every item it attaches already exists.
		addItems();
	}

	/**
	 * Menu order follows the add calls: masters, separator, stock reports, separator, batch and
	 * expiry reports, separator, inward/outward and the remaining reports, separator, then the
	 * stock journal and utilities. It ends with setVisibility, so the first layout already
	 * reflects the stored preferences.
	 */
	private void addItems() {

		add(Inventory);

		add(ItemGroups);
		add(AllItems);
		add(PriceList);
		add(PriceScheme);
		add(itemBrands);
		add(Godown);
		
		// The separators are instance fields declared at the end of the class; Java runs field
		// initializers before the constructor body, so they are already built when this runs.
		add(sep_master);
				
		add(closingStock);
		closingStock.add(closingStock_Items);
		closingStock.add(closingStock_Group);
		closingStock.add(closingStock_Category);
		closingStock.add(closingStock_Brand);
		// The HSN item gets no visibility rule of its own; it shows whenever its parent submenu
		// does.
		closingStock.add(closingStock_Hsn);

		add(ClosingStockByGodown);

		add(StockSummary);
		add(NegativeStock);
		
		add(sep_stock);		
		
		add(AllItems_Batch);
		add(NearExpiry);
		add(ExpiredItem);
		
		add(sep_batch);

		add(inOut);

		inOut.add(inOut_Items);
		inOut.add(inOut_Groups);
		inOut.add(inOut_Catgry);
		inOut.add(inOut_Brand);
		inOut.add(inOut_Supplier);
		
		// A separator created on the spot splits the "of" reports above from the "by" reports
		// below.
		inOut.add(new JSeparator());
		
		inOut.add(inOut_ByGroup);
		inOut.add(inOut_ByCatgry);

		add(sep_io);
		add(rols);
		add(rolsQnty);

		add(itemPNL);
		itemPNL.add(pnlOfItems);

		add(InventoryStatement);
		InventoryStatement.add(stmtOfItems);
		InventoryStatement.add(stmtByGroups);
		InventoryStatement.add(stmtByCats);
		InventoryStatement.add(stmtByBrand);

		add(movmntAnalysis);
		movmntAnalysis.add(movmntOfSupplier);
				
		add(sep_stkJournal);
		add(stkJournal);
		
		stkJournal.add(stkJournalEntr);
		stkJournal.add(stkJournalByDate);		
		stkJournal.add(jrnlOutwardItems);
		stkJournal.add(jrnlInwardItems);
		
		add(measureOfUnits);
		add(barcode);
		add(globalItems);;
		add(xlsImport);		

		setVisibility();

	}

	/**
	 * Every flag is recomputed from scratch on each call, so this can run any number of times. For
	 * the keys read with equals, a flag is true only when the stored value is exactly "YES", case
	 * included. The brand key goes through the two-argument overload, which yields the boolean
	 * directly.
	 */
	private void setVisibility() {
		boolean batchEnabled = Preference.getValue(PreferenceNos.BATCH_ENABLED).equals("YES");
		boolean expiryEnabled = Preference.getValue(1014).equals("YES");
		boolean maintainStock = Preference.getValue(PreferenceNos.MAINTAIN_STOCK).equals("YES");
		boolean godown = Preference.getValue(PreferenceNos.GODOWN_ENABLED).equals("YES");
		boolean hasGrouping = Preference.getValue(PreferenceNos.GROUPING_ENABLED).equals("YES");
		boolean enBrands =  Preference.getValue(PreferenceNos.BRAND_ENABLED, "YES");

		ItemGroups.setVisible(hasGrouping);
		itemBrands.setVisible(enBrands);
		Godown.setVisible(godown);

		// Hiding a submenu hides all its children whatever their own flags, so the per-item checks
		// below only matter while stock keeping is on.
		closingStock.setVisible(maintainStock);
		// Needs both flags: with stock on and godowns off, true && false gives false and the item
		// is hidden.
		ClosingStockByGodown.setVisible(maintainStock && godown);
		StockSummary.setVisible(maintainStock);
		NegativeStock.setVisible(maintainStock);
		// Category reports use the grouping flag too; no separate category preference is read
		// here.
		closingStock_Group.setVisible(maintainStock && hasGrouping);
		closingStock_Category.setVisible(maintainStock && hasGrouping);
		closingStock_Brand.setVisible(maintainStock && enBrands);

		// The batch list follows the batch flag, and both expiry reports the batch and expiry flags,
		// not the stock flag.
		AllItems_Batch.setVisible(batchEnabled);
		NearExpiry.setVisible(batchEnabled && expiryEnabled);
		ExpiredItem.setVisible(batchEnabled && expiryEnabled);

		// inOut_Supplier has no rule here, so it follows the submenu alone.
		inOut.setVisible(maintainStock);
		inOut_Items.setVisible(maintainStock);
		inOut_Groups.setVisible(maintainStock && hasGrouping);
		inOut_Catgry.setVisible(maintainStock && hasGrouping);
		inOut_Brand.setVisible(maintainStock && enBrands);
		inOut_ByCatgry.setVisible(maintainStock && hasGrouping);
		inOut_ByGroup.setVisible(maintainStock && hasGrouping);
		
		// These two calls run after the ones just above and replace their results, so the two "by"
		// items end up following only the grouping flag. They still vanish when stock keeping is
		// off, because their parent submenu does.
		inOut_ByGroup.setVisible(hasGrouping);
		inOut_ByCatgry.setVisible(hasGrouping);

		// The statement submenu itself is not toggled here; with stock keeping off it stays
		// visible while all four of its items are hidden.
		stmtOfItems.setVisible(maintainStock);
		stmtByGroups.setVisible(maintainStock && hasGrouping);
		stmtByCats.setVisible(maintainStock && hasGrouping);
		stmtByBrand.setVisible(maintainStock && enBrands);
	}


	/**
	 * Each handler constructs a new window object on every click and passes it to OpenDown; no
	 * window instance is reused between clicks.
	 */
	private void actions() {		
		// Created before any listener is added, so the handlers below that read this field find it
		// set when they run.
		opener = new WindowOpener(desktopPane);
		
		ItemGroups.addActionListener(e -> {
			opener.OpenDown(new ListOf_Groups());
		});

		Inventory.addActionListener(e -> {
			opener.OpenDown(new Inventory_Add());
		});

		AllItems.addActionListener(e -> {
			opener.OpenDown(new ListOf_AllItems());
		});

		PriceList.addActionListener(e -> {
			opener.OpenDown(new PriceList_All());
		});

		PriceScheme.addActionListener(e -> {
			opener.OpenDown(new Pricing_Schemes());
		});

		itemBrands.addActionListener(e -> {
			opener.OpenDown(new ListOf_Brands());
		});

		// An anonymous class does the same job as the lambdas around it.
		Godown.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				opener.OpenDown(new Godown_List());				
			}
		});

		ClosingStockByGodown.addActionListener(e -> {
			opener.OpenDown(new Closing_Stock_By_Godown());
		});

		closingStock_Items.addActionListener(e -> {
			opener.OpenDown(new ClStk_AllItems());
		});

		closingStock_Group.addActionListener(e -> {
			opener.OpenDown(new ClStk_AllGroups());
		});

		closingStock_Category.addActionListener(e -> {
			opener.OpenDown(new ClStk_AllCats());
		});

		closingStock_Brand.addActionListener(e -> {
			opener.OpenDown(new ClStk_AllBrands());
		});

		closingStock_Hsn.addActionListener(e -> {
			opener.OpenDown(new ClStk_AllHsn());
		});

		StockSummary.addActionListener(e -> {
			opener.OpenDown(new StockSummary());
		});

		NegativeStock.addActionListener(e -> {
			opener.OpenDown(new ClStk_Negative());
		});

		// From here through the inward/outward handlers, each click builds its own WindowOpener on
		// the same pane instead of using the shared field; both point at desktopPane.
		ExpiredItem.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Items_Expiry_All());
		});

		NearExpiry.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Items_NearExpiry());
		});

		inOut_Items.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new StkIO_Items());
		});

		inOut_Groups.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new FSN_StkIO_GroupList());
		});

		inOut_Catgry.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new FSN_StkIO_CatList());
		});

		inOut_Brand.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new FSN_StkIO_BrandList());
		});

		inOut_Supplier.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new StkIO_SupplierList());
		});

		inOut_ByCatgry.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new StkIO_ItemsByCat0());
		});

		inOut_ByGroup.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new StkIO_ItemsByGrp0());
		});

		AllItems_Batch.addActionListener(e -> {
			opener.OpenDown(new ListOf_BatchedItems());
		});

		stmtOfItems.addActionListener(e -> {
			opener.OpenDown(new Inv_Stmt_All_Items());
		});

		stmtByGroups.addActionListener(e -> {
			opener.OpenDown(new Inv_Stmt_By_Group0());
		});

		stmtByCats.addActionListener(e -> {
			opener.OpenDown(new Inv_Stmt_By_Category0());
		});

		stmtByBrand.addActionListener(e -> {
			opener.OpenDown(new Inv_Stmt_By_Brand0());
		});

		movmntOfSupplier.addActionListener(e -> {
			opener.OpenDown(new Inv_Supplier_Analysis0());
		});

		rols.addActionListener(e -> {
			opener.OpenDown(new Reorder_Level());
		});

		rolsQnty.addActionListener(e -> {
			opener.OpenDown(new Reorder_Qnty());
		});

		pnlOfItems.addActionListener(e -> {
			opener.OpenDown(new PNLStmt_Items());
		});

		
		stkJournalEntr.addActionListener(e -> {
			opener.OpenDown(new StockJournal());
		});

		stkJournalByDate.addActionListener(e -> {
			opener.OpenDown(new JournalDatewise());
		});
		
		jrnlOutwardItems.addActionListener(e -> {
			opener.OpenDown(new ItemSummary_StockOut());
		});
		
		jrnlInwardItems.addActionListener(e -> {
			opener.OpenDown(new ItemSummary_StockIn());
		});
		
		
		barcode.addActionListener(e -> {
			opener.OpenDown(new Generate_Barcode());
		});
		


		measureOfUnits.addActionListener(e -> {
			opener.OpenDown(new Units_List());
		});
		
		globalItems.addActionListener(e -> {
			opener.OpenDown(new ListOf_GlobalItems());
		});

		xlsImport.addActionListener(e -> {
			opener.OpenDown(new Excel_Import());
		});

	}

	/** Refreshes menu visibility whenever the application preferences change. */
	class NofityPref implements Observer<ArrayList<AppPreference>> {

		/**
		 * The Disposable is discarded, so this menu keeps no handle with which to end its
		 * subscription.
		 */
		@Override
		public void onSubscribe(Disposable d) {
		}

		/**
		 * Errors are ignored. Under the reactive contract no onNext follows an error, so after one
		 * the menu stops tracking preference changes.
		 */
		@Override
		public void onError(Throwable e) {
		}

		@Override
		public void onNext(ArrayList<AppPreference> prefs) {
			// The published list itself is not read; setVisibility fetches each flag again through
			// Preference.
			setVisibility();
		}

		@Override
		public void onComplete() {
		}

	}
	
	/**
	 * Five separators, each added once by addItems to split the top-level menu into sections.
	 */
	JSeparator sep_master = new JSeparator(), 
			sep_stock = new JSeparator(),
			sep_batch = new JSeparator(),
			sep_io = new JSeparator(),
			sep_stkJournal = new JSeparator();

}
