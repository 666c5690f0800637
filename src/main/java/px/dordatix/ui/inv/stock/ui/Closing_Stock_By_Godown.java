/*
 * Lays out a read-only stock table, a search bar with a zero-stock check box and Print and Excel
 * buttons, and a totals row. It hands these components to Utils__FSN_ClStk_AllItems, which loads,
 * filters, totals, prints and exports the rows. The utils object is created as a field, before the
 * constructor wires the buttons to it, and the first load is queued until the constructor has
 * returned.
 */
package px.dordatix.ui.inv.stock.ui;

import com.dordatix.fsn.inv.stok.Utils__FSN_ClStk_AllItems;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Godown Stock: the closing stock of the items, of all godowns until Ctrl+G picks one. The table,
 * keys, totals, print and export are run by Utils__FSN_ClStk_AllItems.
 */
public class Closing_Stock_By_Godown extends JInternalFrame {

	/**
	 * The first four columns hold the ids named in their headers, next to the shown data;
	 * isCellEditable returning false for every cell makes the table read-only.
	 */
	final JTable table = new JTable(new DefaultTableModel(new String[] { "ID", "PRICE ID", "STOCK ID", "GODOWN ID", "SL",
			"CODE", "ITEM NAME", "SIZE-COLOR", "GROUP", "MRP", "PRICE", "COST", "STOCK", "VALUE" }, 0) {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	});
	final JTextField tfSearch = new JTextField(20);
	final JLabel lItems = new JLabel(), lValue = new JLabel(), lQnty = new JLabel();
	final JCheckBox zeroStock = new JCheckBox("Zero stock");
	/**
	 * Built with this frame as its argument, before the constructor body runs.
	 */
	final Utils__FSN_ClStk_AllItems utils = new Utils__FSN_ClStk_AllItems(this);

	public Closing_Stock_By_Godown() {
		super("GODOWN STOCK", true, true, true, true);
		JButton print = new JButton("Print"), excel = new JButton("Excel");
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new JLabel("Search"));
		north.add(tfSearch);
		north.add(zeroStock);
		north.add(print);
		north.add(excel);
		north.add(new JLabel("   Ctrl+G: godown"));
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT, 16, 4));
		south.add(lItems);
		south.add(lQnty);
		south.add(new JLabel("Closing value:"));
		south.add(lValue);
		add(north, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		utils.setupTable(table);
		utils.setupUI(tfSearch, lItems, lValue, lQnty, zeroStock);
		utils.Shortcuts();
		// Ticking or clearing Zero stock reloads all rows instead of filtering the ones already
		// shown.
		zeroStock.addActionListener(e -> utils.loadAll());
		print.addActionListener(e -> utils.print());
		excel.addActionListener(e -> utils.exportToXL());
		// A fixed size is set instead of calling pack, since the table's rows only arrive after
		// the deferred load.
		setSize(1100, 600);
		// Queued on the event thread so the first load runs after the constructor has finished.
		SwingUtilities.invokeLater(utils::loadAll);
	}
}
