package com.dordatix.desktop.db2.query;

/**
 * The one id sequence of the company database: master, price, stock, voucher and every other id
 * is drawn from it, so no two rows anywhere share an id.
 */
public class AutoIncrement {

	private static final AutoIncrement INSTANCE = new AutoIncrement();

	public static AutoIncrement get() {
		return INSTANCE;
	}

	/** The next unused id, taken atomically. */
	public long getId() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT NEXT VALUE FOR ID_SEQ");
		return db.getLongValue(1);
	}

}
