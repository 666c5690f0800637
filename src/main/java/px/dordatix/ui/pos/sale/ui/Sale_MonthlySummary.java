package px.dordatix.ui.pos.sale.ui;

import com.dordatix.rstudio.pos.sl.S_Datewise;
import com.dordatix.rstudio.pos.sl.S_ItemSummary;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.VchMonthly;

/**
 * Month-by-month sale totals; Enter opens the month's sales, I the sold-item summary, P the party
 * summary.
 */
public class Sale_MonthlySummary extends VchMonthly {

	public Sale_MonthlySummary() {
		super(VchGroups.SALE, "SALE", S_Datewise::new, S_ItemSummary::new, Sale_Party_Summary::new);
	}

}
