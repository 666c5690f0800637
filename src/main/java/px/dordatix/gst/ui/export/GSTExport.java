/*
 * Writes GST reports for a chosen period into one .xlsx workbook, one sheet per report. Export
 * turns the two date pickers into a period and passes it, with the file from the path field, to
 * write(). write() builds each report window without showing it, calls its load(period) directly,
 * copies the table model cell by cell into a sheet, and saves the workbook once at the end.
 */
package px.dordatix.gst.ui.export;

import com.dordatix.desktop.utils.xtra.Duration;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jdesktop.swingx.JXDatePicker;

import px.dordatix.gst.ui.GstReport;
import px.dordatix.gst.ui.gstr1.GSTR1_Dashboard;
import px.dordatix.gst.ui.gstr2.GSTR2_Summary;
import px.dordatix.gst.ui.gstr3b.GSTR3B_Dashboard;
import px.dordatix.gst.ui.hsn.HSN_InvoiceSummary_P;
import px.dordatix.gst.ui.hsn.HSN_InvoiceSummary_S;
import px.dordatix.gst.ui.pos.GST_Purchase;
import px.dordatix.gst.ui.pos.GST_Purchase_Return;
import px.dordatix.gst.ui.pos.GST_Sales;
import px.dordatix.gst.ui.pos.GST_Sales_Return;

import uistyle.dtPiker.DatePkrs;

/**
 * Writes the GST reports of a period to one Excel workbook (.xlsx), one sheet per report, named
 * by its title: the registers, GSTR-1, GSTR-2, GSTR-3B and the HSN summaries.
 */
public class GSTExport extends JInternalFrame {

	/**
	 * They start at the application's duration, and Export reads both to form the period.
	 */
	private final JXDatePicker fromPkr, toPkr;
	/**
	 * Defaults to gst-reports.xlsx in the user's home folder; Browse and Export read the text
	 * again each time.
	 */
	private final JTextField tfFile = new JTextField(new File(System.getProperty("user.home"), "gst-reports.xlsx")
			.getPath(), 30);
	private final JLabel lMessage = new JLabel(" ");

	public GSTExport() {
		super("Export GST Reports", true, true, false, true);
		long[] period = Duration.getAppDuration();
		fromPkr = DatePkrs.newPicker(period[0]);
		toPkr = DatePkrs.newPicker(period[1]);
		JButton browse = new JButton("Browse");
		JButton export = new JButton("Export");
		browse.addActionListener(e -> browse());
		export.addActionListener(e -> export());
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("From"));
		top.add(fromPkr);
		top.add(new JLabel("To"));
		top.add(toPkr);
		JPanel file = new JPanel(new FlowLayout(FlowLayout.LEFT));
		file.add(new JLabel("File"));
		file.add(tfFile);
		file.add(browse);
		file.add(export);
		add(top, BorderLayout.NORTH);
		add(file, BorderLayout.CENTER);
		add(lMessage, BorderLayout.SOUTH);
		pack();
	}

	private void browse() {
		// Opens in the folder of the current path with that file selected; the field changes only
		// if the user approves.
		JFileChooser fc = new JFileChooser(new File(tfFile.getText()).getParentFile());
		fc.setSelectedFile(new File(tfFile.getText()));
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			tfFile.setText(fc.getSelectedFile().getPath());
	}

	private void export() {
		String name = tfFile.getText().trim();
		// Adds the extension when it is missing, e.g. "march" becomes "march.xlsx".
		File file = new File(name.endsWith(".xlsx") ? name : name + ".xlsx");
		try {
			write(file, DatePkrs.getPeriod(fromPkr, toPkr));
			lMessage.setText("Saved " + file.getPath());
		} catch (IOException e) {
			// An IOException shows its message in the status line instead of a dialog.
			lMessage.setText("Not saved: " + e.getMessage());
		}
	}

	/** Writes the reports of the period {from, to} to the file. */
	public void write(File file, long[] period) throws IOException {
		List<GstReport> reports = List.of(new GST_Sales(), new GST_Purchase(), new GST_Sales_Return(),
				new GST_Purchase_Return(), new GSTR1_Dashboard(), new GSTR2_Summary(), new GSTR3B_Dashboard(),
				new HSN_InvoiceSummary_S(), new HSN_InvoiceSummary_P());
		try (Workbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
			for (GstReport r : reports) {
				// The report is never opened, so its frame-open listener does not load it; this
				// call fills its table model with the export period.
				r.load(period);
				TableModel m = r.getModel();
				Sheet sheet = wb.createSheet(r.getTitle());
				// Row 0 holds the column names, so data row i goes to sheet row i + 1.
				Row head = sheet.createRow(0);
				for (int c = 0; c < m.getColumnCount(); c++)
					head.createCell(c).setCellValue(m.getColumnName(c));
				for (int i = 0; i < m.getRowCount(); i++) {
					Row row = sheet.createRow(i + 1);
					for (int c = 0; c < m.getColumnCount(); c++) {
						Object v = m.getValueAt(i, c);
						// Numbers, including the reports' BigDecimal amounts, become numeric cells
						// through doubleValue(); any other value becomes text, and null becomes a
						// blank string.
						if (v instanceof Number)
							row.createCell(c).setCellValue(((Number) v).doubleValue());
						else
							row.createCell(c).setCellValue(v == null ? "" : v.toString());
					}
				}
			}
			// Written once, after every report has loaded; the try block then closes the stream
			// and the workbook.
			wb.write(out);
		}
	}

}
