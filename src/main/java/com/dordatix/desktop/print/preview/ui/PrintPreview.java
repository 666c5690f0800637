package com.dordatix.desktop.print.preview.ui;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import com.dordatix.desktop.db2.query.DbLoader;

/**
 * Shows a report that runs its own SQL on the company database, in the report viewer.
 */
public class PrintPreview extends JInternalFrame {

	/** fromDb: fill through a database connection; otherwise the report gets one empty record. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public PrintPreview(String jasperFile, Map params, boolean fromDb) {
		super("Print Preview | " + params.getOrDefault("PAGE_TITLE", ""), true, true, true, true);
		Map<String, Object> p = new HashMap<>(params);
		Print_JTable.show(this, () -> fill(jasperFile, p, fromDb));
	}

	/** Fills the report as the window does, without showing it. */
	public static JasperPrint fill(String jasperFile, Map<String, Object> params, boolean fromDb) throws Exception {
		if (!fromDb)
			return JasperFillManager.fillReport(Print_JTable.report(null, jasperFile), params, new JREmptyDataSource());
		try (Connection c = DbLoader.getConnection()) {
			return JasperFillManager.fillReport(Print_JTable.report(null, jasperFile), params, c);
		}
	}

}
