package com.dordatix.soft.fyear.ui;

import org.jdesktop.swingx.JXDatePicker;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.FYChange;
import uistyle.dtPiker.DatePkrs;

/**
 * Fiscal Year | Split or Merge: the fiscal years, where one is split into two at a day, or merged
 * with the next adjacent one. Years are date ranges over the same data, so no voucher moves.
 */
public class FY_SplitOrMerge extends FYChange {

	public FY_SplitOrMerge() {
		setTitle("FISCAL YEAR | SPLIT OR MERGE");
		JXDatePicker at = field("Second part starts on", DatePkrs.newPicker(System.currentTimeMillis()));
		button("Split", () -> {
			if (selectedId() != null)
				split((Long) selectedId(), DatePkrs.getPeriod(at, at)[0]);
			load();
		});
		button("Merge with Next", () -> {
			if (selectedId() != null)
				mergeWithNext((Long) selectedId());
			load();
		});
	}

	@Override
	public void runAfterChange() {
	}

	/** Splits the year into one ending just before the moment and one starting at it. */
	public static void split(long id, long at) {
		DbLoader.transaction(() -> {
			DbLoader db = new DbLoader();
			db.setQuery("SELECT DATE_TO FROM FISCAL_YEAR WHERE ID = ? AND DATE_FROM < ? AND DATE_TO >= ?");
			db.bindParam(id);
			db.bindParam(at);
			db.bindParam(at);
			String to = db.getStringValue(1);
			if (to == null)
				throw new IllegalArgumentException("The day must fall within the year, after its first day");
			db.setQuery("UPDATE FISCAL_YEAR SET DATE_TO = ? WHERE ID = ?");
			db.bindParam(at - 1);
			db.bindParam(id);
			db.execute();
			db.setQuery("INSERT INTO FISCAL_YEAR (ID, DATE_FROM, DATE_TO) VALUES (?, ?, ?)");
			db.bindParam(AutoIncrement.get().getId());
			db.bindParam(at);
			db.bindParam(Long.parseLong(to));
			db.execute();
		});
		applyCurrent();
	}

	/** Joins the year with the one starting right after it; the joined year is current if either was. */
	public static void mergeWithNext(long id) {
		DbLoader.transaction(() -> {
			DbLoader db = new DbLoader();
			db.setQuery("SELECT N.ID FROM FISCAL_YEAR Y JOIN FISCAL_YEAR N ON N.DATE_FROM = Y.DATE_TO + 1 WHERE Y.ID = ?");
			db.bindParam(id);
			long next = db.getLongValue(1);
			if (next == 0)
				throw new IllegalArgumentException("No year follows this one");
			db.setQuery("UPDATE FISCAL_YEAR SET DATE_TO = (SELECT DATE_TO FROM FISCAL_YEAR WHERE ID = ?),"
					+ " IS_CURRENT = (SELECT MAX(IS_CURRENT) FROM FISCAL_YEAR WHERE ID IN (?, ?)) WHERE ID = ?");
			for (long v : new long[] { next, id, next, id })
				db.bindParam(v);
			db.execute();
			db.setQuery("DELETE FROM FISCAL_YEAR WHERE ID = ?");
			db.bindParam(next);
			db.execute();
		});
		applyCurrent();
	}

}
