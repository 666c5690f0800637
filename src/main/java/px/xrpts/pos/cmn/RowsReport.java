package px.xrpts.pos.cmn;

import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Decimals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import uistyle.frame.ReportFrame;
import uistyle.table.style.TableColumnCtrl;

/**
 * A report of one table row per object. Its columns are a fixed list (Cols), which subclasses
 * hide, switch on or rename by position through getTColumns and setTColumns; column 0 holds the
 * row id and is always hidden. The rows are kept, so the selected row's object can be read.
 */
public abstract class RowsReport<T> extends ReportFrame {

	private final Cols<T> cols;
	private ArrayList<T> rows = new ArrayList<>();

	protected RowsReport(Cols<T> cols) {
		this.cols = cols;
		setTColumns(getTColumns());
	}

	/** Loads the rows; on open and on every change of period. */
	public abstract void loadData();

	@Override
	protected void onPeriodChange() {
		loadData();
	}

	/** A search field: each edit passes the text to search, and clearing it loads the period again. */
	protected void addSearch(Consumer<String> search) {
		addSearchField(t -> {
			if (t.isBlank())
				loadData();
			else
				search.accept(t);
		});
	}

	/** Runs load off the event thread, then show with its result on it; a failure is logged and shows on f. */
	public static <R> void loadAsync(ReportFrame f, Supplier<R> load, Consumer<R> show) {
		new SwingWorker<R, Void>() {

			@Override
			protected R doInBackground() {
				return load.get();
			}

			@Override
			protected void done() {
				try {
					show.accept(get());
				} catch (Exception e) {
					Logger.getLogger(RowsReport.class.getName()).log(Level.SEVERE, null, e);
					f.showProgress("Cannot load: " + (e.getCause() == null ? e : e.getCause()));
				}
			}

		}.execute();
	}

	/** The report's columns in their fixed order, with the default hidden and switched-off ones. */
	public ArrayList<TableColumnCtrl> getTColumns() {
		ArrayList<TableColumnCtrl> list = new ArrayList<>();
		for (int i = 0; i < cols.names.size(); i++) {
			TableColumnCtrl c = new TableColumnCtrl(cols.names.get(i));
			c.setIsAlwaysHidden(i == 0 || cols.hidden.contains(i));
			c.setIsActive(cols.off.contains(i) ? "N" : "Y");
			list.add(c);
		}
		return list;
	}

	/** Shows the columns as the list says; the rows already loaded are shown again. */
	public void setTColumns(ArrayList<TableColumnCtrl> list) {
		setColumns(list);
		for (int col : cols.amounts)
			getStyle().cellAlignRight(col);
		fillTable();
	}

	/** As setTColumns(list); the key names the report's layout. */
	public void setTColumns(String layoutKey, ArrayList<TableColumnCtrl> list) {
		setTColumns(list);
	}

	protected void setRows(ArrayList<T> list) {
		rows = list == null ? new ArrayList<>() : list;
	}

	protected ArrayList<T> getRows() {
		return rows;
	}

	/** Fills the table from the rows, replacing what it showed. */
	protected void fillTable() {
		getStyle().clearRows();
		for (int r = 0; r < rows.size(); r++)
			getModel().addRow(line(r));
		getStyle().autoResize();
	}

	/** Shows row r again from its object. */
	protected void refreshRow(int r) {
		Object[] line = line(r);
		for (int c = 0; c < line.length; c++)
			getModel().setValueAt(line[c], r, c);
	}

	private Object[] line(int r) {
		Object[] line = new Object[cols.values.size()];
		for (int c = 0; c < line.length; c++)
			line[c] = cols.values.get(c) == null ? r + 1 : cols.values.get(c).apply(rows.get(r));
		return line;
	}

	/** The object of the selected row, null when none is selected. */
	protected T selected() {
		int row = getTable().getSelectedRow();
		return row < 0 ? null : rows.get(getTable().convertRowIndexToModel(row));
	}

	/** The id (column 0) of the selected row, 0 when none is selected. */
	public long getId() {
		return getLong(0);
	}

	protected double sum(ToDoubleFunction<T> f) {
		return rows.stream().mapToDouble(f).sum();
	}

	protected void button(String text, Runnable r) {
		addButton(this, text, r);
	}

	/** Adds a button to the report's tools row. */
	public static void addButton(ReportFrame f, String text, Runnable r) {
		f.addTool("", new JButton(text)).addActionListener(e -> r.run());
	}

	/** Runs r on a key pressed in the table while a row is selected. */
	protected void onKey(KeyStroke key, Runnable r) {
		String name = "RowsReport " + key;
		getTable().getInputMap().put(key, name);
		getTable().getActionMap().put(name, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (getTable().getSelectedRow() >= 0)
					r.run();
			}
		});
	}

	public static String date(long millis) {
		return millis == 0 ? "" : new DateTimes().getStrDate(millis);
	}

	/** The columns of a RowsReport: the headers in order, each with the value a row shows in it. */
	public static class Cols<T> {

		final List<String> names = new ArrayList<>();
		final List<Function<T, Object>> values = new ArrayList<>();
		final Set<Integer> amounts = new HashSet<>(), hidden = new HashSet<>(), off = new HashSet<>();

		public Cols<T> add(String name, Function<T, Object> value) {
			names.add(name);
			values.add(value);
			return this;
		}

		/** A right-aligned amount with two decimals. */
		public Cols<T> amount(String name, ToDoubleFunction<T> value) {
			amounts.add(names.size());
			return add(name, r -> Decimals.get2(value.applyAsDouble(r)));
		}

		/** The serial number of the row. */
		public Cols<T> sl() {
			return add("SL", null);
		}

		/** Columns never shown. */
		public Cols<T> hide(int... cols) {
			for (int c : cols)
				hidden.add(c);
			return this;
		}

		/** Columns the user may show, shown only when switched on. */
		public Cols<T> off(int... cols) {
			for (int c : cols)
				off.add(c);
			return this;
		}

	}

}
