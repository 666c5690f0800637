/*
 * Extends the inherited ledger statement so that Enter on its table opens the voucher behind the
 * selected row. The row's voucher group picks one of eight entry windows, each built from
 * getSLNo() and opened through WindowOpener.
 */
package com.dordatix.fsn.acc.stmt;

import px.accounts.v3ui.account.ledger.ui.Ledger_Statement;
import px.accounts.v3ui.account.voucher.entr.Ac_Contra;
import px.accounts.v3ui.account.voucher.entr.Ac_CreditNote;
import px.accounts.v3ui.account.voucher.entr.Ac_DebitNote;
import px.accounts.v3ui.account.voucher.entr.Ac_Journal;
import px.accounts.v3ui.account.voucher.entr.Ac_Payment;
import px.accounts.v3ui.account.voucher.entr.Ac_Receipt;
import px.dordatix.db.models.pos.VchGroups;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.entr.ui.RStudio_Entr_P;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class StatementOfLedger extends Ledger_Statement {

    public StatementOfLedger(long ledgerId) {
        super(ledgerId);
    }

    /**
     * Passes f and t on to the inherited statement unchanged; this class does not read them
     * itself.
     */
    public StatementOfLedger(long ledgerId, long f, long t) {
        super(ledgerId, f, t);
    }

    @Override
    public void setTableAction() {

        // The parent's setTableAction body does not run, because this override does not call
        // super, so Enter is the only key bound here.
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> winRouter());

    }

    // Opens the voucher window matching the selected row's voucher group
    private void winRouter() {
        // Both getVchGroup() and getSLNo() come from the inherited statement and are read only
        // when Enter is pressed, so they reflect whatever row the table has selected at that
        // moment.
        int vchGroup = getVchGroup();

        // The case labels must be compile-time int constants. There is no default branch, so a
        // group value outside these eight falls through and nothing opens.
        switch (vchGroup) {
            case VchGroups.SALE:
                new WindowOpener(this).Open(new Entr_Sale2(getSLNo()));
                break;

            case VchGroups.PURCHASE:
                new WindowOpener(this).Open(new RStudio_Entr_P(getSLNo()));
                break;

            case VchGroups.PAYMENT:
                new WindowOpener(this).Open(new Ac_Payment(getSLNo()));
                break;

            case VchGroups.RECEIPT:
                new WindowOpener(this).Open(new Ac_Receipt(getSLNo()));
                break;

            case VchGroups.JOURNAL:
                new WindowOpener(this).Open(new Ac_Journal(getSLNo()));
                break;

            case VchGroups.CREDIT_NOTE:
                new WindowOpener(this).Open(new Ac_CreditNote(getSLNo()));
                break;

            case VchGroups.AC_DEBIT_NOTE:
                new WindowOpener(this).Open(new Ac_DebitNote(getSLNo()));
                break;

            case VchGroups.CONTRA:
                new WindowOpener(this).Open(new Ac_Contra(getSLNo()));
                break;
        }
    }
}
