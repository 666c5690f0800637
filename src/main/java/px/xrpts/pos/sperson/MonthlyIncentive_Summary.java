package px.xrpts.pos.sperson;

import px.xrpts.pos.cmn.MonthlySummary;

/**
 * The month by month summary of sales persons' incentives, in the MonthlySummary rows.
 */
public abstract class MonthlyIncentive_Summary extends MonthlySummary {
}
