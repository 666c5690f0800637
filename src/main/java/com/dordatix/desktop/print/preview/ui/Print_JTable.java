package com.dordatix.desktop.print.preview.ui;

import java.io.File;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRCompiler;
import net.sf.jasperreports.engine.fill.JREvaluator;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.swing.JRViewer;

import uistyle.table.style.TableStyle;

/**
 * Shows a report filled from the rows a table shows, in the report viewer (print, save as PDF).
 * The parameters map each printed column's header to "COLUMN_n", n a model column; the report
 * gets those columns, hidden ones left out, in the order of n as its String fields COLUMN_0,
 * COLUMN_1, ... with their headers as the parameters HEADER_0, HEADER_1, ... With no such entry
 * every shown column is printed. The other entries (PAGE_TITLE, TITLE, DATE_FROM, ...) pass as
 * they are.
 */
public class Print_JTable extends JInternalFrame {

	/** The folder of the report files, under the working directory. */
	public static final String FOLDER = "info/print/";

	private static final Pattern COLUMN = Pattern.compile("COLUMN_(\\d+)");

	public Print_JTable(String jasperFile, Map<String, ?> params, JTable table) {
		this(null, jasperFile, params, table);
	}

	/** formatGroup names a format imported for the group (FormatImport); else jasperFile is used. */
	public Print_JTable(String formatGroup, String jasperFile, Map<String, ?> params, JTable table) {
		super(title(params), true, true, true, true);
		Map<String, Object> p = new HashMap<>(params);
		JRDataSource rows = rows(table, p);
		show(this, () -> JasperFillManager.fillReport(report(formatGroup, jasperFile), p, rows));
	}

	/** Fills the report as the window does, without showing it. */
	public static JasperPrint fill(String formatGroup, String jasperFile, Map<String, ?> params, JTable table)
			throws JRException {
		Map<String, Object> p = new HashMap<>(params);
		return JasperFillManager.fillReport(report(formatGroup, jasperFile), p, rows(table, p));
	}

	/**
	 * The compiled report of the group, else of the file, else the shared table layout, from
	 * FOLDER; a .jrxml newer than its .jasper is compiled first.
	 */
	static synchronized JasperReport report(String formatGroup, String jasperFile) throws JRException {
		for (String name : new String[] { formatGroup, jasperFile, "table" }) {
			if (name == null)
				continue;
			String base = new File(name).getName().replaceFirst("\\.(jasper|jrxml)$", "");
			File jasper = new File(FOLDER, base + ".jasper");
			File jrxml = new File(FOLDER, base + ".jrxml");
			if (jrxml.exists() && jrxml.lastModified() > jasper.lastModified())
				compile(jrxml.getPath(), jasper.getPath());
			if (jasper.exists())
				return (JasperReport) JRLoader.loadObjectFromFile(jasper.getPath());
		}
		throw new JRException("No report " + jasperFile + " in " + new File(FOLDER).getAbsolutePath());
	}

	/**
	 * Compiles a .jrxml into a .jasper file. The compiler is shown where JasperReports is, since
	 * a launcher's class path may lack it (mvn exec:java).
	 */
	public static void compile(String jrxml, String jasper) throws JRException {
		try {
			String jr = Paths.get(JREvaluator.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
			DefaultJasperReportsContext.getInstance().setProperty(JRCompiler.COMPILER_CLASSPATH,
					System.getProperty("java.class.path") + File.pathSeparator + jr);
		} catch (URISyntaxException e) {
			throw new JRException(e);
		}
		JasperCompileManager.compileReportToFile(jrxml, jasper);
	}

	/** Fills the report in the background and shows it in the frame, or why it failed. */
	static void show(JInternalFrame frame, Callable<JasperPrint> filler) {
		frame.setSize(1000, 650);
		frame.add(new JLabel("Preparing the report ...", SwingConstants.CENTER));
		new SwingWorker<JasperPrint, Void>() {
			@Override
			protected JasperPrint doInBackground() throws Exception {
				return filler.call();
			}

			@Override
			protected void done() {
				frame.getContentPane().removeAll();
				try {
					frame.add(new JRViewer(get()));
				} catch (Exception e) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					frame.add(new JLabel("Cannot print: " + cause.getMessage(), SwingConstants.CENTER));
				}
				frame.revalidate();
				frame.repaint();
			}
		}.execute();
	}

	private static String title(Map<String, ?> params) {
		Object t = params.get("TITLE") != null ? params.get("TITLE") : params.get("PAGE_TITLE");
		return t == null ? "Print Preview" : "Print Preview | " + t;
	}

	/** The printed cells as text, read now; adds the HEADER_n parameters. */
	private static JRDataSource rows(JTable table, Map<String, Object> params) {
		TableStyle style = new TableStyle(table);
		int count = table.getModel().getColumnCount();
		TreeMap<Integer, String> chosen = new TreeMap<>();
		params.forEach((header, v) -> {
			Matcher m = COLUMN.matcher(String.valueOf(v));
			if (m.matches() && Integer.parseInt(m.group(1)) < count)
				chosen.put(Integer.parseInt(m.group(1)), header);
		});
		if (chosen.isEmpty())
			for (int col = 0; col < count; col++)
				chosen.put(col, table.getModel().getColumnName(col));
		List<Integer> cols = new ArrayList<>();
		chosen.forEach((col, header) -> {
			if (!style.isHidden(col)) {
				params.put("HEADER_" + cols.size(), header);
				cols.add(col);
			}
		});
		String[][] cells = new String[table.getRowCount()][cols.size()];
		for (int r = 0; r < cells.length; r++)
			for (int i = 0; i < cols.size(); i++) {
				Object v = table.getModel().getValueAt(table.convertRowIndexToModel(r), cols.get(i));
				cells[r][i] = v == null ? "" : v.toString();
			}
		return new JRDataSource() {
			int row = -1;

			@Override
			public boolean next() {
				return ++row < cells.length;
			}

			@Override
			public Object getFieldValue(JRField field) throws JRException {
				Matcher m = COLUMN.matcher(field.getName());
				if (!m.matches())
					throw new JRException("The table gives only COLUMN_n fields, not " + field.getName());
				int i = Integer.parseInt(m.group(1));
				return i < cells[row].length ? cells[row][i] : "";
			}
		};
	}

}
