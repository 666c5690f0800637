package px.dordatix.ui.inv.barcode.ui;

import com.dordatix.desktop.print.preview.ui.Print_JTable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import app.starter.ui.ListForm;
import uiAction.table.TableRowFilter;
import uiAction.win.WindowOpener;

/**
 * Prints barcode labels: the chosen price rows (batches), each as many times as the copies, with
 * the report info/print/inv_barcode_labels. A label carries the barcode (the item code when the
 * row has none) as Code 128, the item name, size and colour, MRP and price.
 */
public class Generate_Barcode extends ListForm {

	private final JTextField copies;

	public Generate_Barcode() {
		super("BARCODE GENERATOR", "ID", "BARCODE", "ITEM NAME", "SIZE-COLOR", "MRP", "PRICE");
		copies = field("Labels of each");
		copies.setText("1");
		new TableRowFilter(table).filterOnKeyPress(addSearchField(text -> {
		}));
		button("Print Labels", () -> new WindowOpener(this).OpenDown(new Print_JTable("inv_barcode_labels.jasper",
				Map.of("PAGE_TITLE", "BARCODE LABELS"), labels())));
	}

	@Override
	public void load() {
		fill("SELECT P.ID, CASE WHEN P.BARCODE = '' THEN M.ITEM_CODE ELSE P.BARCODE END, M.ITEM_NAME, "
				+ "P.SIZE_NAME || '-' || P.COLOR_NAME, P.MRP, P.PRICE_WITH_TAX FROM INVENTORY_PRICE P "
				+ "JOIN INVENTORY_MASTER M ON M.ID = P.INV_ID ORDER BY M.ITEM_NAME, P.ID");
	}

	/** One row per label: each selected row as many times as the copies field says. */
	JTable labels() {
		DefaultTableModel labels = new DefaultTableModel(new String[] { "BARCODE", "ITEM NAME", "SIZE-COLOR", "MRP", "PRICE" }, 0);
		int n = Integer.parseInt(copies.getText().trim());
		for (int viewRow : table.getSelectedRows())
			for (int i = 0; i < n; i++) {
				int row = table.convertRowIndexToModel(viewRow);
				labels.addRow(new Object[] { model.getValueAt(row, 1), model.getValueAt(row, 2), model.getValueAt(row, 3),
						model.getValueAt(row, 4), model.getValueAt(row, 5) });
			}
		return new JTable(labels);
	}

	/** Bar and space widths of the Code 128 values 0 to 106 (106 is the stop). */
	private static final String[] CODE128 = ("212222 222122 222221 121223 121322 131222 122213 122312 132212 221213 "
			+ "221312 231212 112232 122132 122231 113222 123122 123221 223211 221132 221231 213212 223112 312131 311222 "
			+ "321122 321221 312212 322112 322211 212123 212321 232121 111323 131123 131321 112313 132113 132311 211313 "
			+ "231113 231311 112133 112331 132131 113123 113321 133121 313121 211331 231131 213113 213311 213131 311123 "
			+ "311321 331121 312113 312311 332111 314111 221411 431111 111224 111422 121124 121421 141122 141221 112214 "
			+ "112412 122114 122411 142112 142211 241211 221114 413111 241112 134111 111242 121142 121241 114212 124112 "
			+ "124211 411212 421112 421211 212141 214121 412121 111143 111341 131141 114113 114311 411113 411311 113141 "
			+ "114131 311141 411131 211412 211214 211232 2331112").split(" ");

	/**
	 * The text as a Code 128 (set B) barcode image, for the label report. Characters outside set B
	 * are left out.
	 */
	public static Image code128(String text) {
		StringBuilder widths = new StringBuilder(CODE128[104]);
		int check = 104, pos = 0;
		for (char c : text.toCharArray())
			if (c >= 32 && c < 127) {
				widths.append(CODE128[c - 32]);
				check += ++pos * (c - 32);
			}
		widths.append(CODE128[check % 103]).append(CODE128[106]);
		int modules = 20;
		for (char w : widths.toString().toCharArray())
			modules += w - '0';
		BufferedImage img = new BufferedImage(modules * 2, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(Color.BLACK);
		int x = 20;
		for (int i = 0; i < widths.length(); i++) {
			int w = (widths.charAt(i) - '0') * 2;
			if (i % 2 == 0)
				g.fillRect(x, 0, w, img.getHeight());
			x += w;
		}
		g.dispose();
		return img;
	}
}
