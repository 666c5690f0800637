/*
 * Customer list that handles its two entry callbacks by opening a window below this frame for the
 * chosen customer id: Update_Customer for onCtrlEntr, S_Customer_Monthly for onEntr.
 */
package com.dordatix.pos.s.ui;

import px.dordatix.ui.acc.ledger.entr.Update_Customer;
import px.dordatix.ui.pos.customer.CustomerList;
import px.supermart.pos.sale.ui.S_Customer_Monthly;

import uiAction.win.WindowOpener;

public class S_Customers extends CustomerList {

    @Override
    public void onCtrlEntr(long customerId) {
        new WindowOpener(this).OpenDown(new Update_Customer(customerId));
    }

    @Override
    public void onEntr(long customerId) {
        new WindowOpener(this).OpenDown(new S_Customer_Monthly(customerId));
    }

}
