package px.supermart.pos.sale.ui;

import com.dordatix.counter.pos.ui.S_SalrRcpt_ByCreator;

import px.dordatix.db.db.pos.sale.SalesList;

/**
 * Receipt against sales: S_SalrRcpt_ByCreator over the period's sales of every user.
 */
public class S_SalrRcpt extends S_SalrRcpt_ByCreator {

	@Override
	public void loadData() {
		long[] period = getPeriod();
		load(() -> new SalesList().withReceipts(period[0], period[1]).get());
	}

}
