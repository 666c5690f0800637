package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.models.pos.VchGroups;

/**
 * The sale-order entry screen; orders move no stock.
 */
public class Entr_SaleOrder extends VchEntry {

	public Entr_SaleOrder() {
		this(0);
	}

	public Entr_SaleOrder(long vchId) {
		super(VchGroups.SALE_ORDER, vchId);
	}
}
