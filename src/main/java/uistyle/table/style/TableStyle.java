package uistyle.table.style;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Styles a table: header look, hidden and aligned columns, widths. Column numbers are model
 * columns; the columns keep their order, since hidden columns stay in the view with width 0.
 */
public class TableStyle {

	public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;

	private final JTable table;

	public TableStyle(JTable table) {
		this.table = table;
	}

	public void changeHeader() {
		JTableHeader header = table.getTableHeader();
		header.setFont(header.getFont().deriveFont(Font.BOLD));
		header.setBackground(new Color(47, 79, 111));
		header.setForeground(Color.WHITE);
		header.setPreferredSize(new Dimension(header.getPreferredSize().width, 28));
		header.setReorderingAllowed(false);
		table.setRowHeight(24);
	}

	/** Keeps the column, so its cells can still be read, with width 0. */
	public void HideColumn(int col) {
		TableColumn c = table.getColumnModel().getColumn(col);
		c.setMinWidth(0);
		c.setMaxWidth(0);
		c.setPreferredWidth(0);
		c.setWidth(0);
		c.setResizable(false);
	}

	/** Whether the model column is hidden by HideColumn or not in the view. */
	public boolean isHidden(int col) {
		int view = table.convertColumnIndexToView(col);
		return view < 0 || table.getColumnModel().getColumn(view).getMaxWidth() == 0;
	}

	public void cellAlign(int col, int align) {
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment(align);
		table.getColumnModel().getColumn(col).setCellRenderer(r);
	}

	public void cellAlignRight(int col) {
		cellAlign(col, CELL_ALIGN_RIGHT);
	}

	/** Fits each shown column to its header and its cells. */
	public void autoResize() {
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int col = 0; col < table.getColumnCount(); col++) {
			TableColumn c = table.getColumnModel().getColumn(col);
			if (c.getMaxWidth() == 0)
				continue;
			TableCellRenderer hr = c.getHeaderRenderer() != null ? c.getHeaderRenderer()
					: table.getTableHeader().getDefaultRenderer();
			int width = hr.getTableCellRendererComponent(table, c.getHeaderValue(), false, false, -1, col)
					.getPreferredSize().width;
			for (int row = 0; row < table.getRowCount(); row++) {
				Component cell = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
				width = Math.max(width, cell.getPreferredSize().width);
			}
			c.setPreferredWidth(width + 12);
		}
	}

	public void clearRows() {
		((DefaultTableModel) table.getModel()).setRowCount(0);
	}

	/** The cell of a view row and a model column as a long. */
	public long getLong(int viewRow, int col) {
		return Long.parseLong(String.valueOf(table.getModel().getValueAt(table.convertRowIndexToModel(viewRow), col)));
	}

}
