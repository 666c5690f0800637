package px.xrpts.inv;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.LongConsumer;
import java.util.function.Supplier;
import java.util.function.ToLongFunction;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.cmn.RowsReport;

import uistyle.frame.ReportFrame;
import uistyle.table.style.TableColumnCtrl;

/**
 * The inventory reports' parent: the default columns (a name starting with "-" is always hidden),
 * row filling, filter boxes, print and Excel buttons, the title setters and the print forms the
 * screens call.
 */
public abstract class InvReport extends ReportFrame {

	private final String[] columns;

	/** One table row made from an element and its serial number (from 1). */
	public interface Row<T> {
		Object[] of(T t, int sl);
	}

	protected InvReport(String title, String... columns) {
		this.columns = columns;
		setHeadline(title, "");
	}

	/** A new list of this report's default columns, in their fixed order. */
	public ArrayList<TableColumnCtrl> getTColumns() {
		ArrayList<TableColumnCtrl> list = new ArrayList<>();
		for (String c : columns) {
			TableColumnCtrl col = new TableColumnCtrl(c.replaceFirst("^-", ""));
			col.setIsAlwaysHidden(c.startsWith("-"));
			list.add(col);
		}
		return list;
	}

	public void setTColumns(ArrayList<TableColumnCtrl> cols) {
		setColumns(cols);
	}

	/** The layout key names the report's layout; the columns are applied as given. */
	public void setTColumns(String layoutKey, ArrayList<TableColumnCtrl> cols) {
		setTColumns(cols);
	}

	/** Replaces the table's rows with one per element. */
	protected <T> void fill(List<T> list, Row<T> row) {
		getModel().setRowCount(0);
		int sl = 0;
		for (T t : list)
			getModel().addRow(row.of(t, ++sl));
		showProgress(" ");
	}

	/** Runs the query off the event thread and hands its result to done on the event thread. */
	protected <T> void load(Supplier<T> query, Consumer<T> done) {
		RowsReport.loadAsync(this, query, done);
	}

	protected void button(String text, Runnable action) {
		RowsReport.addButton(this, text, action);
	}

	/** The PRINT button (when print is not null) and the EXCEL button. */
	protected void addPrint(Runnable print) {
		if (print != null)
			button("PRINT", print);
		button("EXCEL", this::exportToXL);
	}

	/** A box of "ALL" and the items; picking an item passes its id, picking "ALL" runs all. */
	protected <T> void filterBox(String label, List<T> items, Function<T, String> name, ToLongFunction<T> id,
			LongConsumer onPick, Runnable all) {
		JComboBox<String> box = addTool(label, new JComboBox<>());
		box.addItem("ALL");
		items.forEach(t -> box.addItem(name.apply(t)));
		box.addActionListener(e -> {
			int i = box.getSelectedIndex();
			if (i == 0)
				all.run();
			else if (i > 0)
				onPick.accept(id.applyAsLong(items.get(i - 1)));
		});
	}

	/** Category and group boxes: a pick passes the id, "ALL" runs all. */
	protected void catGroupFilters(LongConsumer byCat, LongConsumer byGroup, Runnable all) {
		filterBox("CATEGORY", new CategoryLoader().searchCategory("").getList(), InvCategory::getCategoryName,
				InvCategory::getId, byCat, all);
		filterBox("GROUP", new CategoryLoader().searchGroup("").getList(), InvCategory::getCategoryName,
				InvCategory::getId, byGroup, all);
	}

	/** Shows the totals line; may be called from any thread. */
	protected void totals(String text) {
		SwingUtilities.invokeLater(() -> setTotals(text));
	}

	public void setHeadLine(String text) {
		setHeadline(text, "");
	}

	public void setTitlE(String title) {
		setHeadline(title, "");
	}

	public void setTitlE(String title, String subTitle) {
		setHeadline(title, subTitle);
	}

	/** Prints with the report named, e.g. "inv_closing_stock" (file "inv_closing_stock.jasper"). */
	public void printRpt(String title, String subTitle, String jasperName) {
		print(title, subTitle, jasperName, jasperName + ".jasper");
	}

	public void print(String title, String fileGroup, String jasperFile) {
		print(title, "", fileGroup, jasperFile);
	}

	public void printReport(String fileGroup) {
		print(getTitle(), "", fileGroup, fileGroup + ".jasper");
	}

	public void printReport(String fileGroup, String jasperFile) {
		print(getTitle(), "", fileGroup, jasperFile);
	}

	/** The stock text of a sub-unit quantity in the item's units. */
	public static String qty(double q, InvStock s) {
		return StockFactory.getStrStock(q, s.getUnitConversion(), s.getUnitDecimalScale(), s.getUnit(), s.getAltUnit());
	}

	public static String qty(double q, InvVoucher v) {
		return StockFactory.getStrStock(q, v.getUnitConversion(), v.getUnitDecimalScale(), v.getUnit(), v.getAltUnit());
	}

}
