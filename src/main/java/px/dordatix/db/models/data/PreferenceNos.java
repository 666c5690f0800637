package px.dordatix.db.models.data;

/**
 * The keys of the application preferences. The flags hold "YES" or "NO".
 */
public interface PreferenceNos {

	int MAINTAIN_STOCK = 1002;
	int BATCH_ENABLED = 1003;
	int GODOWN_ENABLED = 1004;
	/** "GST", anything else means VAT. */
	int TAX_REGIME = 1008;
	int SALE_PRICE_INCL_TAX = 1010;
	int BRAND_ENABLED = 1012;
	int GROUPING_ENABLED = 1015;

}
