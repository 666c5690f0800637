package px.dordatix.ui.pos.jrnl.ui;

/**
 * Items the stock journals took out of stock, per item, over a period.
 */
public class ItemSummary_StockOut extends JournalItemSummary {

	public ItemSummary_StockOut() {
		super("O", "ITEM SUMMARY OF CONSUMPTION");
	}
}
