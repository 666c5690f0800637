package uistyle.frame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.files.Table_XLSExport;
import com.dordatix.desktop.utils.xtra.Duration;

import uiAction.table.TableKeysAction;
import uiAction.tfield.TFieldKeys;
import uiAction.win.WindowOpener;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableColumnCtrl;
import uistyle.table.style.TableStyle;

/**
 * Parent of the report screens: a headline, optional period pickers and search field, a read-only
 * table, a progress and a totals line, printing and Excel export. Subclasses run their hooks
 * through whenBuilt, so the hooks see the subclass fully constructed.
 */
public abstract class ReportFrame extends JInternalFrame {

	private final JLabel headline = new JLabel(" ");
	private final JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
	private final JLabel progress = new JLabel(" ");
	private final JLabel totals = new JLabel(" ");
	private final DefaultTableModel model = new DefaultTableModel() {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final JTable table = new JTable(model);
	private final TableStyle style = new TableStyle(table);
	private JXDatePicker fromPkr, toPkr;
	private TableKeysAction keys;

	protected ReportFrame() {
		super("", true, true, true, true);
		headline.setFont(headline.getFont().deriveFont(Font.BOLD, 16f));
		headline.setBorder(BorderFactory.createEmptyBorder(6, 8, 4, 8));
		style.changeHeader();
		JPanel north = new JPanel(new BorderLayout());
		north.add(headline, BorderLayout.NORTH);
		north.add(tools, BorderLayout.CENTER);
		JPanel south = new JPanel(new BorderLayout());
		south.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		south.add(progress, BorderLayout.WEST);
		south.add(totals, BorderLayout.EAST);
		add(north, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		setSize(1000, 600);
	}

	/** Runs r on the event thread once the constructors have finished (construct on the event thread). */
	protected void whenBuilt(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Shows the title, and the subtitle after it when not empty; the title is also the frame's. */
	public void setHeadline(String title, String subTitle) {
		setTitle(title);
		headline.setText(subTitle == null || subTitle.isEmpty() ? title : title + "  |  " + subTitle);
	}

	/** The label that shows the headline. */
	public JLabel getHeadlineLabel() {
		return headline;
	}

	/** Adds from/to pickers, starting from Duration.getAppDuration(); a change calls onPeriodChange(). */
	protected void addPeriodPickers() {
		long[] period = Duration.getAppDuration();
		fromPkr = DatePkrs.newPicker(period[0]);
		toPkr = DatePkrs.newPicker(period[1]);
		fromPkr.addActionListener(e -> onPeriodChange());
		toPkr.addActionListener(e -> onPeriodChange());
		tools.add(new JLabel("From"));
		tools.add(fromPkr);
		tools.add(new JLabel("To"));
		tools.add(toPkr);
	}

	/** Adds a component to the tools row under the headline, after its label when one is given. */
	public <T extends JComponent> T addTool(String label, T c) {
		if (!label.isEmpty())
			tools.add(new JLabel(label));
		tools.add(c);
		return c;
	}

	/** Called when the user changes a picker; does nothing unless overridden. */
	protected void onPeriodChange() {
	}

	/** {from, to} of the pickers in ms, or Duration.getAppDuration() when there are none. */
	public long[] getPeriod() {
		return fromPkr == null ? Duration.getAppDuration() : DatePkrs.getPeriod(fromPkr, toPkr);
	}

	/** The from picker, null without addPeriodPickers(). */
	public JXDatePicker getFromPkr() {
		return fromPkr;
	}

	/** The to picker, null without addPeriodPickers(). */
	public JXDatePicker getToPkr() {
		return toPkr;
	}

	/** Adds a search field that passes its text to onType on every key released. */
	protected JTextField addSearchField(Consumer<String> onType) {
		JTextField tf = new JTextField(20);
		new TFieldKeys(tf).onKeyRelease(() -> onType.accept(tf.getText()));
		tools.add(new JLabel("Search"));
		tools.add(tf);
		return tf;
	}

	/** The report table; its cells are not editable. */
	public JTable getTable() {
		return table;
	}

	/** The table's model, to add and clear rows. */
	public DefaultTableModel getModel() {
		return model;
	}

	/** The table's style, e.g. to align columns. */
	public TableStyle getStyle() {
		return style;
	}

	/** Creates the columns in the list's order, hiding those always hidden or not active; style them after. */
	public void setColumns(List<TableColumnCtrl> cols) {
		model.setColumnIdentifiers(cols.stream().map(TableColumnCtrl::getColName).toArray());
		for (int i = 0; i < cols.size(); i++)
			if (cols.get(i).isAlwaysHidden() || !"Y".equals(cols.get(i).getIsActive()))
				style.HideColumn(i);
	}

	/** Shows the totals line under the table. */
	public void setTotals(String text) {
		totals.setText(text);
	}

	/** Shows a progress message; may be called from any thread. */
	public void showProgress(String text) {
		SwingUtilities.invokeLater(() -> progress.setText(text));
	}

	/** The cell of the selected row as a long, 0 when no row is selected. */
	public long getLong(int col) {
		Object v = selectedCell(col);
		if (v instanceof Number)
			return ((Number) v).longValue();
		return v == null ? 0 : Long.parseLong(v.toString().trim());
	}

	/** The cell of the selected row as text, "" when no row is selected. */
	public String getText(int col) {
		Object v = selectedCell(col);
		return v == null ? "" : v.toString();
	}

	private Object selectedCell(int col) {
		int row = table.getSelectedRow();
		return row < 0 ? null : model.getValueAt(table.convertRowIndexToModel(row), col);
	}

	/** The one key binder of the table. */
	public TableKeysAction keys() {
		if (keys == null)
			keys = new TableKeysAction(table);
		return keys;
	}

	/** Prints the shown columns with the named report (see Print_JTable) in a new window. */
	public void print(String title, String subTitle, String fileGroup, String jasperFile) {
		Map<String, Object> map = new HashMap<>();
		map.put("PAGE_TITLE", title);
		map.put("TITLE", title);
		map.put("SUB_TITLE", subTitle);
		if (fromPkr != null) {
			map.put("DATE_FROM", DatePkrs.getStrDate(fromPkr));
			map.put("DATE_TO", DatePkrs.getStrDate(toPkr));
		}
		for (int col : shownColumns())
			map.put(model.getColumnName(col), "COLUMN_" + col);
		new WindowOpener(this).OpenDown(new Print_JTable(fileGroup, jasperFile, map, table));
	}

	/** Opens the Excel export of the shown columns. */
	public void exportToXL() {
		List<Integer> cols = shownColumns();
		String[] headers = cols.stream().map(model::getColumnName).toArray(String[]::new);
		new WindowOpener(this).Open(new Table_XLSExport(table, headers, cols.stream().mapToInt(i -> i).toArray()));
	}

	private List<Integer> shownColumns() {
		List<Integer> cols = new ArrayList<>();
		for (int col = 0; col < model.getColumnCount(); col++)
			if (!style.isHidden(col))
				cols.add(col);
		return cols;
	}

}
