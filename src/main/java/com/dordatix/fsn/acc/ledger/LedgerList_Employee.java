/*
 * Overrides the inherited employee ledger list's two key handlers so that each opens a window
 * below this one for the given id: a SalesPerson entry, or a StatementOfLedger for that ledger.
 */
package com.dordatix.fsn.acc.ledger;

import com.dordatix.fsn.acc.stmt.StatementOfLedger;

import px.accounts.v3ui.account.ledger.entr.SalesPerson;

import uiAction.win.WindowOpener;

public class LedgerList_Employee extends px.accounts.v3ui.account.ledger.ui.LedgerList_Employee{
    
    
    @Override
    public void onCtrlEntrKey(long id) {
        new WindowOpener(this).OpenDown(new SalesPerson(id, this));
    }
    
    @Override
    public void onEntrKey(long id) {
        new WindowOpener(this).OpenDown(new StatementOfLedger(id));
    }
}
