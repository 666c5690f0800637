package px.dordatix.ui.pos.sale.ui;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.items.VchLines;

/**
 * The period's sale lines that carry an item discount; Enter opens the sale.
 */
public class Discount_Items extends VchLines {

	public Discount_Items() {
		super(VchGroups.SALE, 0, "SALE | DISCOUNT BY ITEM", l -> l.getTreadDiscAmount() != 0);
	}

}
