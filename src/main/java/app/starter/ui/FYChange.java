package app.starter.ui;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;

/**
 * Change Fiscal Year: lists the fiscal years (date ranges over the same data), makes the selected
 * one current (the period of FYMonths and Duration) and then calls runAfterChange().
 */
public abstract class FYChange extends ListForm {

	public FYChange() {
		super("CHANGE FISCAL YEAR", "ID", "FROM", "TO", "CURRENT");
		dates(1, 2);
		button("Set Current", () -> {
			if (selectedId() == null)
				return;
			setCurrent((Long) selectedId());
			load();
			runAfterChange();
		});
	}

	public abstract void runAfterChange();

	@Override
	public void load() {
		addYears();
		fill("SELECT ID, DATE_FROM, DATE_TO, IS_CURRENT FROM FISCAL_YEAR ORDER BY DATE_FROM");
	}

	/** Makes the fiscal year current and applies it. */
	public static void setCurrent(long id) {
		DbLoader db = new DbLoader();
		db.setQuery("UPDATE FISCAL_YEAR SET IS_CURRENT = CASE WHEN ID = ? THEN 'Y' ELSE 'N' END");
		db.bindParam(id);
		db.execute();
		applyCurrent();
	}

	/** Applies the stored current fiscal year to FYMonths and Duration. */
	public static void applyCurrent() {
		addYears();
		DbLoader db = new DbLoader();
		db.setQuery("SELECT DATE_FROM, DATE_TO FROM FISCAL_YEAR WHERE IS_CURRENT = 'Y'");
		db.getList(rs -> {
			FYMonths.setFiscalYear(FYMonths.fiscalYearOf(rs.getLong(1)));
			Duration.setAppDuration(rs.getLong(1), rs.getLong(2));
			return null;
		});
	}

	/**
	 * Adds each April–March year, from that of the first voucher to today's, that no stored range
	 * overlaps, and makes the range holding today current when none is.
	 */
	static void addYears() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT MIN(VCH_DATE) FROM INV_VOUCHER_MASTER");
		long now = System.currentTimeMillis();
		long first = db.getStringValue(1) == null ? now : Math.min(db.getLongValue(1), now);
		for (int y = FYMonths.fiscalYearOf(first); y <= FYMonths.fiscalYearOf(now); y++) {
			long[] year = FYMonths.fiscalYearPeriod(y);
			db.setQuery("SELECT COUNT(*) FROM FISCAL_YEAR WHERE DATE_FROM <= ? AND DATE_TO >= ?");
			db.bindParam(year[1]);
			db.bindParam(year[0]);
			if (db.getLongValue(1) > 0)
				continue;
			db.setQuery("INSERT INTO FISCAL_YEAR (ID, DATE_FROM, DATE_TO) VALUES (?, ?, ?)");
			db.bindParam(AutoIncrement.get().getId());
			db.bindParam(year[0]);
			db.bindParam(year[1]);
			db.execute();
		}
		db.setQuery("UPDATE FISCAL_YEAR SET IS_CURRENT = 'Y' WHERE DATE_FROM <= ? AND DATE_TO >= ? "
				+ "AND NOT EXISTS (SELECT 1 FROM FISCAL_YEAR WHERE IS_CURRENT = 'Y')");
		db.bindParam(now);
		db.bindParam(now);
		db.execute();
	}

}
