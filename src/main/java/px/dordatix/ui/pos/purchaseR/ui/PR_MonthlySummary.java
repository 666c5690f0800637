package px.dordatix.ui.pos.purchaseR.ui;

import com.dordatix.rstudio.pos.pr.PR_Datewise;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.reports.VchMonthly;

/**
 * Month-by-month purchase-return totals; Enter opens the month's returns.
 */
public class PR_MonthlySummary extends VchMonthly {

	public PR_MonthlySummary() {
		super(VchGroups.PURCHASE_RETURN, "PURCHASE RETURN", PR_Datewise::new, null, null);
	}

}
