package px.dordatix.ui.pos.jrnl.ui;

/**
 * Items the stock journals brought into stock, per item, over a period.
 */
public class ItemSummary_StockIn extends JournalItemSummary {

	public ItemSummary_StockIn() {
		super("I", "ITEM SUMMARY OF PRODUCTION");
	}
}
