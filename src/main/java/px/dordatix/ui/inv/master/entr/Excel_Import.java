/*
 * Lays out the import window and leaves all behaviour to one Utils__Excel_Import built with this
 * frame. The constructor places the file field, buttons, table, message and progress bar, then
 * hands them to the helper. This class only arranges the components.
 */
package px.dordatix.ui.inv.master.entr;

import com.dordatix.fsn.inv.entr.Utils__Excel_Import;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Import Inventory: a sheet's rows are shown, checked and saved as items by Utils__Excel_Import.
 * The columns are those the sheet must have, in order, under one header row.
 */
public class Excel_Import extends JInternalFrame {

	final JTextField tfFile = new JTextField(40);
	final JButton btnImport = new JButton("Import"), btnSave = new JButton("Save");
	final JTable table = new JTable(new DefaultTableModel(new String[] { "CODE", "BARCODE", "ITEM NAME", "HSN-SAC", "SIZE",
			"COLOR", "TAX%", "GROUP", "CATEGORY", "MRP", "PURCHASE PRICE", "SALE PRICE", "UNIT", "STOCK" }, 0));
	final JProgressBar pBar = new JProgressBar();
	final JLabel lMessage = new JLabel("Choose an Excel sheet; Delete removes a row");
	/**
	 * Built in a field initialiser, so it gets the frame before the constructor body has added any
	 * component.
	 */
	final Utils__Excel_Import utils = new Utils__Excel_Import(this);

	public Excel_Import() {
		super("IMPORT INVENTORY", true, true, true, true);
		tfFile.setEditable(false);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new JLabel("File"));
		north.add(tfFile);
		north.add(btnImport);
		north.add(btnSave);
		JPanel south = new JPanel(new BorderLayout(8, 0));
		south.add(lMessage, BorderLayout.CENTER);
		south.add(pBar, BorderLayout.EAST);
		add(north, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		// The helper gets the table, label, bar and buttons only after they are placed in the
		// window.
		utils.setupUI(table);
		utils.setupUI(lMessage, pBar);
		utils.setAction(btnImport, tfFile, btnSave);
		// A fixed size instead of pack(), giving the fourteen-column table room.
		setSize(1100, 600);
	}
}
