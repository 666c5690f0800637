package px.dordatix.db.db.inv.master;

import com.dordatix.desktop.db2.query.DbLoader;

/**
 * Numeric barcodes for new price rows, drawn from BARCODE_SEQ.
 */
public class InventoryBarcode {

	private static final InventoryBarcode INSTANCE = new InventoryBarcode();

	public static InventoryBarcode get() {
		return INSTANCE;
	}

	/** The next barcode of the sequence that no price row carries yet. */
	public long getBarcode() {
		DbLoader next = new DbLoader();
		next.setQuery("SELECT NEXT VALUE FOR BARCODE_SEQ");
		DbLoader used = new DbLoader();
		long code;
		do {
			code = next.getLongValue(1);
			used.setQuery("SELECT COUNT(*) FROM INVENTORY_PRICE WHERE BARCODE = ?");
			used.bindParam(String.valueOf(code));
		} while (used.getLongValue(1) > 0);
		return code;
	}

}
