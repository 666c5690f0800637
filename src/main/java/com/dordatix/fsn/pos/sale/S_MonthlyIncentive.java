/*
 * Overrides four inherited methods with empty bodies, so none of them loads, prints or binds
 * anything.
 */
package com.dordatix.fsn.pos.sale;

import px.xrpts.pos.sperson.MonthlyIncentive_Summary;

public class S_MonthlyIncentive extends MonthlyIncentive_Summary {

    public void setTitle() {

    }

    public void loadData() {

    }

    public void setTableKeys() {

    }

    public void printReport() {

    }

}
