/*
 * Drives the inventory screens as a user would, on the Swing event thread and against an in-memory
 * database. It checks what the screens write by reading the item, price and stock lists. The first
 * test carries one item through new masters, an update, a second batch, a scheme price, opening
 * stock, a merge, the godown stock report and barcode labels, and each step builds on the rows
 * left by the last. The helpers find components by label text, button text or type by walking the
 * container tree. built() makes frames so that their constructors and the work they queue finish
 * first, and loaded() polls until a report has rows.
 */
package px.dordatix.ui.inv.master.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.jdesktop.swingx.JXDatePicker;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.fsn.inv.entr.XMargeItem;
import com.dordatix.rstudio.inv.expiry.Items_Expiry_All;
import com.dordatix.rstudio.inv.price.PriceList_All;

import app.places.ui.Place_List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintImage;
import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.db.inv.price.PriceList;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.barcode.ui.Generate_Barcode;
import px.dordatix.ui.inv.category.entr.Inventory_Group_Add;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_Pricing;
import px.dordatix.ui.inv.godown.Godown_List;
import px.dordatix.ui.inv.pricing.Pricing_Schemes;
import px.dordatix.ui.inv.stock.parts.Godown_Filter;
import px.dordatix.ui.inv.stock.ui.Closing_Stock_By_Godown;
import px.dordatix.ui.inv.units.Units_List;
import px.xrpts.inv.rol.ui.Reorder_Level;
import uistyle.frame.ReportFrame;

class InventoryMastersTest {

	@BeforeAll
	static void db() {
		// All three tests share this database, and each uses its own item codes.
		DbLoader.open("jdbc:h2:mem:invmasters");
	}

	/**
	 * New godown, unit and group, a new item in them, its update, a second batch, a scheme price,
	 * opening stock, merge, the godown's stock and labels.
	 */
	@Test
	void itemFromMastersToLists() throws Exception {
		Godown_List godowns = built(() -> new Godown_List());
		// Master names are typed in lower case and later chosen in upper case, so the masters
		// store them upper-cased.
		text(godowns, "Godown", "shop");
		click(godowns, "Add");
		Units_List units = built(() -> new Units_List());
		text(units, "Unit", "doz");
		text(units, "Decimal places", "0");
		click(units, "Save");
		Inventory_Group_Add group = built(() -> new Inventory_Group_Add(0));
		text(group, "Group", "garments");
		click(group, "Save");

		Inventory_Add add = built(() -> new Inventory_Add());
		// a brand added from the item form's New Brand is offered once its list closes
		new JDesktopPane().add(add);
		SwingUtilities.invokeAndWait(() -> click(add, "New Brand"));
		// New Brand opens its list as an internal frame on the form's desktop pane, which is why
		// the form was added to one. The list is taken as that pane's first frame.
		Place_List brands = (Place_List) add.getDesktopPane().getAllFrames()[0];
		text(brands, "Brand", "NIKE");
		click(brands, "Add");
		brands.setClosed(true);
		choose(add.boxBrand, "NIKE");
		// Re-order values are typed in the alternate unit. The updater later shows the level as
		// 12.0, and the re-order report shows the quantity as 24 DOZ.
		text(add, "Re-order level (alt unit)", "12");
		text(add, "Re-order quantity (alt unit)", "24");
		choose(add.boxGroup, "GARMENTS");
		choose(add.boxGodown, "SHOP");
		choose(add.boxUnit, "DOZ");
		choose(add.boxTax, "GST 5%");
		add.tfCode.setText("ts1");
		add.tfName.setText("T shirt");
		// Prices are typed with 5% tax, and 157.50 / 1.05 = 150 and 105 / 1.05 = 100 are stored
		// without tax, as checked below.
		add.tfMrp.setText("200");
		add.tfCost.setText("105");
		add.tfPrice.setText("157.50");
		add.tfOpening.setText("10");
		click(add, "Save");
		// The code was typed as ts1 and is found as TS1.
		ViewInventory item = new InvMinList().search("TS1").get(0);
		long itemId = item.getItemId();
		// The godown name is read from the first closing-stock row.
		assertEquals(List.of("T SHIRT", "GARMENTS", "NIKE", "DOZ", "SHOP"), List.of(item.getItemName(), item.getGroupName(), item.getBrandName(), item.getUnit(),
				new ClosingStockLoader().summary(true, 0).getList().get(0).getGodownName()));
		assertEquals(List.of(150.0, 100.0, 10.0), List.of(item.getPriceWithoutTax(), item.getCostWithoutTax(), item.getCurrentStock()));

		Inventory_Updater updater = built(() -> new Inventory_Updater(itemId));
		assertEquals(List.of("TS1", "12.0"), List.of(text(updater, "Item code", null), text(updater, "Re-order level (alt unit)", null)));
		text(updater, "Item name", "T shirt v2");
		// Tax is a combo box, so the component after its label is cast and chosen rather than read
		// through text().
		choose((JComboBox<?>) field(updater, "Tax"), "GST 12%");
		click(updater, "Save");
		item = new InvMinList().search("TS1").get(0);
		assertEquals(List.of("T SHIRT V2", "GARMENTS"), List.of(item.getItemName(), item.getGroupName()));
		// Moving to 12% tax reworks the net prices from the with-tax amounts: 105 / 1.12 = 93.75
		// and 157.50 / 1.12 = 140.625, which is stored as 140.62.
		assertEquals(List.of(12.0, 93.75, 140.62), List.of(item.getTaxPercentage(), item.getCostWithoutTax(), item.getPriceWithoutTax()));
		Reorder_Level rol = loaded(Reorder_Level::new);
		// Row 0 of the re-order report is this item, with 10 DOZ in stock against a level of 12
		// and a re-order quantity of 24 DOZ.
		assertEquals(List.of("TS1", "10 DOZ", "24 DOZ"), List.of(rol.getModel().getValueAt(0, 2), rol.getModel().getValueAt(0, 5),
				rol.getModel().getValueAt(0, 7)));

		Update_Pricing batch = built(() -> new Update_Pricing(itemId, 0, true));
		text(batch, "Batch", "b2");
		// 168 with 12% tax is 150 without it, and the batch's 5 raises the item's stock to 10 + 5
		// = 15. An expiry date of yesterday puts the batch in the expiry report.
		text(batch, "Sale price with tax", "168");
		text(batch, "Opening stock (alt unit)", "5");
		((JXDatePicker) field(batch, "Expiry date")).setDate(new Date(System.currentTimeMillis() - 86_400_000L));
		click(batch, "Add Batch");
		assertEquals("B2", loaded(Items_Expiry_All::new).getModel().getValueAt(0, 6));
		List<ViewInventory> rows = new PriceList().getSearch("TS1");
		// The original price row has an empty batch and comes first; the new batch comes second.
		assertEquals(List.of("", "B2"), rows.stream().map(ViewInventory::getBatchNo).collect(Collectors.toList()));
		assertEquals(List.of(168.0, 150.0, 5.0), List.of(rows.get(1).getPriceWithTax(), rows.get(1).getPriceWithoutTax(),
				rows.get(1).getCurrentStock()));
		assertEquals(15.0, new InvMinList().search("TS1").get(0).getCurrentStock());

		Update_BatchDetail2 change = built(() -> new Update_BatchDetail2(itemId, "B2", false));
		assertEquals("B2", text(change, "Batch", null));
		text(change, "MRP", "220");
		click(change, "Save");
		assertEquals(220.0, new PriceList().getSearch("TS1").get(1).getMRP());
		// Opening the empty batch shows an empty Batch field, so the unbatched row can be edited
		// too.
		assertEquals("", text(built(() -> new Update_BatchDetail2(itemId, "", false)), "Batch", null));

		Pricing_Schemes schemes = built(() -> new Pricing_Schemes());
		text(schemes, "Scheme name", "wholesale");
		click(schemes, "New Scheme");
		// Column 3 of the scheme table holds the batch.
		select(schemes, 3, "B2");
		text(schemes, "Scheme price (with tax)", "156.80");
		click(schemes, "Set Price");
		// the item lists give the batch its scheme price, which the sale line takes
		long scheme = Pricing_Schemes.schemes().get(0).getLong();
		// 156.80 / 1.12 = 140 is B2's price without tax under the first scheme's id.
		assertEquals(140.0, new PriceList().getSearch("TS1").get(1).getPriceWithoutTax(scheme));

		// Ids of the two price rows. They are used below as the stock ids that lines and closing
		// stock refer to.
		long first = rows.get(0).getId(), second = rows.get(1).getId();
		Change_OpeningStock opening = built(() -> new Change_OpeningStock(itemId));
		select(opening, 0, first);
		text(opening, "Opening stock", "20");
		click(opening, "Save");
		// Opening stock becomes 20, and an outward line of 3 then leaves 17.
		line(itemId, first, "O", 3);
		assertEquals(17.0, closing(first));

		line(itemId, second, "I", 4);
		// The second batch has 5 + 4 = 9. Merging it into the first gives 17 + 9 = 26 and leaves
		// both stock lines on the first id.
		XMargeItem merge = built(() -> new XMargeItem(second));
		select(merge, 0, first);
		click(merge, "Merge");
		assertEquals(26.0, closing(first));
		assertEquals(1, new ClosingStockLoader().summary(true, 0).getList().size());
		DbLoader db = new DbLoader();
		db.setQuery("SELECT COUNT(*) FROM INV_VOUCHER WHERE STOCK_ID = ?");
		db.bindParam(first);
		assertEquals(2, db.getLongValue(1));

		Closing_Stock_By_Godown stock = built(() -> new Closing_Stock_By_Godown());
		JRootPane root = stock.getRootPane();
		// The godown filter is the frame's glass pane. Ctrl+G's bound action is run directly, and
		// posting an action event on the filter's field applies the partial name sho.
		root.getActionMap().get(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.get(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK))).actionPerformed(null);
		((Godown_Filter) stock.getGlassPane()).getTF_Key().setText("sho");
		((Godown_Filter) stock.getGlassPane()).getTF_Key().postActionEvent();
		JTable godownStock = (JTable) find(stock, JTable.class);
		// The filtered report shows SHOP's one row, and column 12 gives the merged 26 in the
		// item's unit.
		assertEquals(List.of(1, "26 DOZ"), List.of(godownStock.getRowCount(), godownStock.getValueAt(0, 12)));

		// load() reads the godown list again before the SHOP row is picked by the name in column
		// 1.
		godowns.load();
		select(godowns, 1, "SHOP");
		click(godowns, "Delete");
		assertEquals(2, ((JTable) find(godowns, JTable.class)).getModel().getRowCount());

		Generate_Barcode labels = built(() -> new Generate_Barcode());
		select(labels, 1, "TS1");
		text(labels, "Labels of each", "3");
		// labels() is private, so reflection gets the table that the Jasper report fills. Three
		// copies of TS1 give three images on page one.
		Method m = Generate_Barcode.class.getDeclaredMethod("labels");
		m.setAccessible(true);
		JasperPrint print = Print_JTable.fill(null, "inv_barcode_labels.jasper", Map.of(), (JTable) m.invoke(labels));
		assertEquals(3, print.getPages().get(0).getElements().stream().filter(e -> e instanceof JRPrintImage).count());
	}

	/** Rows of a sheet are checked, a bad row is reported and deleted, and the rest saved as items and batches. */
	@Test
	void excelImport() throws Exception {
		// Row 0 is a header. The two sh1 rows share a code but have batches SH1-8 and SH1-9 and
		// stocks 6 and 4. The bad row holds an x in the column where the others hold a tax rate.
		File file = File.createTempFile("items", ".xlsx");
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			Sheet sheet = wb.createSheet();
			String[][] cells = { { "CODE" }, { "sh1", "SH1-8", "Shoe", "6403", "8", "black", "5%", "shoes", "sports", "500", "420", "472.50", "NOS", "6" },
					{ "bad", "", "Bad", "", "", "", "x", "", "", "", "", "", "NOS", "" },
					{ "sh1", "SH1-9", "Shoe", "6403", "9", "black", "5%", "shoes", "sports", "500", "420", "1,050", "NOS", "4" },
					{ "bag1", "", "Bag", "", "", "", "18", "", "", "", "118", "236", "NOS", "" } };
			for (int r = 0; r < cells.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < cells[r].length; c++)
					row.createCell(c).setCellValue(cells[r][c]);
			}
			wb.write(out);
		}
		Excel_Import screen = new Excel_Import();
		Method load = screen.utils.getClass().getDeclaredMethod("loadFile", String.class);
		load.setAccessible(true);
		// loadFile is private on the screen's utils object, so reflection calls it with the file's
		// path.
		load.invoke(screen.utils, file.getPath());
		// Table row 1, the bad row, is reported and selected, and Save stays off while that row is
		// there.
		assertEquals("Error in preparing item: Row: 1", screen.lMessage.getText());
		assertEquals(1, screen.table.getSelectedRow());
		assertFalse(screen.btnSave.isEnabled());

		// The focused table's Delete key binding is run directly; removing the bad row turns Save
		// on.
		Action delete = screen.table.getActionMap().get(screen.table.getInputMap(JComponent.WHEN_FOCUSED)
				.get(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)));
		delete.actionPerformed(null);
		assertTrue(screen.btnSave.isEnabled());
		// with no row selected, Delete removes nothing
		screen.table.clearSelection();
		delete.actionPerformed(null);
		assertEquals(3, screen.table.getRowCount());
		assertFalse(screen.pBar.isVisible());
		// Save is pressed once: it is off while the rows are saved
		screen.btnSave.doClick();
		assertFalse(screen.btnSave.isEnabled());
		// Waits up to 200 × 50 ms = 10 s for the screen to close itself once saving ends.
		for (int i = 0; i < 200 && !screen.isClosed(); i++)
			Thread.sleep(50);

		ViewInventory shoe = new InvMinList().search("SH1").get(0);
		// Both sh1 rows make one item with stock 6 + 4 = 10, and its group and category are
		// created from the sheet.
		assertEquals(List.of("SHOES", "SPORTS", 10.0), List.of(shoe.getGroupName(), shoe.getCategoryName(), shoe.getCurrentStock()));
		assertTrue(new CategoryLoader().getByName("SHOES").get().getId() > 0);
		List<ViewInventory> batches = new PriceList().getSearch("SH1");
		assertEquals(List.of("SH1-8", "SH1-9"), batches.stream().map(ViewInventory::getBatchNo).collect(Collectors.toList()));
		// With 5% tax, 472.50 / 1.05 = 450, and "1,050" is read as 1050, giving 1050 / 1.05 =
		// 1000.
		assertEquals(List.of(450.0, 1000.0), List.of(batches.get(0).getPriceWithoutTax(), batches.get(1).getPriceWithoutTax()));
		ViewInventory bag = new InvMinList().search("BAG1").get(0);
		// bag1's tax of 18, written without %, still applies: 236 / 1.18 = 200. An empty group
		// gives GENERAL and an empty stock cell gives 0.
		assertEquals(List.of("GENERAL", 200.0, 0.0), List.of(bag.getGroupName(), bag.getPriceWithoutTax(), bag.getCurrentStock()));
		// as New Item stores them, so the purchase line takes the item
		assertEquals(List.of("NO", "NO", "N/A"), List.of(bag.getHasSize(), bag.getHasColor(), bag.getBrandName()));
		assertTrue(screen.isClosed());
	}

	/** A price row with stock in two godowns is one row of the price list. */
	@Test
	void priceListShowsAPriceRowOnce() throws Exception {
		DbLoader db = new DbLoader();
		// One price row, with stock rows in godowns 1 and 2.
		for (String q : new String[] { "INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, ITEM_NAME) VALUES (700, 'R1', 'RICE')",
				"INSERT INTO INVENTORY_PRICE (ID, INV_ID) VALUES (701, 700)",
				"INSERT INTO INVENTORY_STOCK (ID, INV_ID, PRICING_ID, GODOWN_ID) VALUES (702, 700, 701, 1), (703, 700, 701, 2)" }) {
			db.setQuery(q);
			db.execute();
		}
		PriceList_All list = loaded(PriceList_All::new);
		// The search's rows arrive later. The loop polls until every code in column 2 is R1, and
		// passing the list through built() first lets queued event-thread work finish before each
		// read.
		SwingUtilities.invokeAndWait(() -> list.searchItem("R1"));
		for (int i = 0; i < 200 && !codes(built(() -> list)).stream().allMatch("R1"::equals); i++)
			Thread.sleep(50);
		// Two stock rows for one price must give a single list row.
		assertEquals(List.of("R1"), codes(list));
	}

	static List<Object> codes(ReportFrame f) {
		// Column 2 of each raw model row holds the item code.
		return f.getModel().getDataVector().stream().map(r -> r.get(2)).collect(Collectors.toList());
	}

	/** The report made on the event thread once it has loaded its first row. */
	static <T extends ReportFrame> T loaded(Supplier<T> frame) throws Exception {
		T f = built(frame);
		// Polls for up to 10 s for the first row. The last built() pass lets any further queued
		// updates run before the frame is returned.
		for (int i = 0; i < 200 && f.getModel().getRowCount() == 0; i++)
			Thread.sleep(50);
		return built(() -> f);
	}

	static void line(long itemId, long stockId, String io, double qty) {
		DbLoader db = new DbLoader();
		// All lines hang on one bare master with id 1: MERGE with KEY (ID) inserts it on the first
		// call and updates it in place on later ones.
		db.setQuery("MERGE INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, VCH_DATE) KEY (ID) VALUES (1, 1, 0)");
		db.execute();
		// The line's id comes from ID_SEQ, and io is "I" or "O", as in the stock reports.
		db.setQuery("INSERT INTO INV_VOUCHER (ID, MASTER_ID, VCH_GROUP, VCH_DATE, STOCK_IO, ITEM_ID, STOCK_ID, QNTY_SHIPPED) "
				+ "VALUES (NEXT VALUE FOR ID_SEQ, 1, 1, 0, ?, ?, ?, ?)");
		db.bindParam(io);
		db.bindParam(itemId);
		db.bindParam(stockId);
		db.bindParam(qty);
		db.execute();
	}

	static double closing(long stockId) {
		// Gives the closing stock of one stock id; findFirst().get() throws if that id has no row.
		return new ClosingStockLoader().summary(true, 0).getList().stream().filter(v -> v.getId() == stockId).findFirst().get()
				.getCurrentStock();
	}

	/** The frame made on the event thread, as the menus make it, once its built-hooks have run. */
	static <T extends Component> T built(Supplier<T> frame) throws Exception {
		AtomicReference<T> f = new AtomicReference<>();
		// The frame is made on the event thread. The event queue is first in, first out, so the
		// empty task queued after it runs only once everything the constructor queued with
		// invokeLater has run.
		SwingUtilities.invokeAndWait(() -> f.set(frame.get()));
		SwingUtilities.invokeAndWait(() -> {
		});
		return f.get();
	}

	/** Selects the first row whose model column holds the value (as text). */
	static void select(Container c, int column, Object value) {
		JTable t = (JTable) find(c, JTable.class);
		// Rows are matched through their model index, so view sorting does not matter. Each match
		// sets the selection, so the last matching row stays selected, and no match leaves the
		// selection unchanged.
		for (int r = 0; r < t.getRowCount(); r++)
			if (String.valueOf(t.getModel().getValueAt(t.convertRowIndexToModel(r), column)).equals(String.valueOf(value)))
				t.setRowSelectionInterval(r, r);
	}

	static void choose(JComboBox<?> box, String text) {
		// Items are compared as text, and the assertion fails when no item matches.
		for (int i = 0; i < box.getItemCount(); i++)
			if (String.valueOf(box.getItemAt(i)).equals(text))
				box.setSelectedIndex(i);
		assertEquals(text, String.valueOf(box.getSelectedItem()));
	}

	/** Sets the text of the field after the label (when text is not null); gives its text. */
	static String text(Container c, String label, String text) {
		// field() gives null when no label matches, and the call below then throws.
		JTextField tf = (JTextField) field(c, label);
		if (text != null)
			tf.setText(text);
		return tf.getText();
	}

	static Component field(Container c, String label) {
		// Searches depth first. A label with exactly this text gives the next component in its own
		// container; otherwise each child container is searched, and null means not found.
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel && label.equals(((JLabel) k).getText()))
				return c.getComponent(List.of(c.getComponents()).indexOf(k) + 1);
			if (k instanceof Container && field((Container) k, label) != null)
				return field((Container) k, label);
		}
		return null;
	}

	/**
	 * Clicks the first button found with exactly this text. doClick fires its action listeners
	 * before returning, so the click's effects are in place for the next line.
	 */
	static void click(Container c, String text) {
		((AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()))).doClick();
	}

	static Component find(Container c, Class<?> type) {
		return find(c, type::isInstance);
	}

	static Component find(Container c, java.util.function.Predicate<Component> p) {
		// Searches in pre-order: a matching child is returned before its own children are
		// searched.
		for (Component k : c.getComponents()) {
			if (p.test(k))
				return k;
			Component in = k instanceof Container ? find((Container) k, p) : null;
			if (in != null)
				return in;
		}
		return null;
	}
}
