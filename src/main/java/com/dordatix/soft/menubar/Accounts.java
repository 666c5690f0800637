/*
 * Builds the Accounts menu for the main window's desktop pane. init creates the voucher-entry and
 * list-view items, gives most of them function-key shortcuts and lays them out in groups split by
 * separators. actions then attaches a listener to each item it handles. Every click on a wired
 * item constructs a fresh screen object and hands it, with the stored desktop pane, to a
 * window-opening helper. The two steps share only the item fields and the pane, so init has to run
 * before actions.
 */
package com.dordatix.soft.menubar;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.accounts.v3ui.account.voucher.contra.Contra_ViewAll;
import px.accounts.v3ui.account.voucher.crnote.CrNote_ViewAll;
import px.accounts.v3ui.account.voucher.drnote.DrNote_ViewAll;
import px.accounts.v3ui.account.voucher.entr.Ac_Contra;
import px.accounts.v3ui.account.voucher.entr.Ac_CreditNote;
import px.accounts.v3ui.account.voucher.entr.Ac_DebitNote;
import px.accounts.v3ui.account.voucher.entr.Ac_Journal;
import px.accounts.v3ui.account.voucher.entr.Ac_Payment;
import px.accounts.v3ui.account.voucher.entr.Ac_Receipt;
import px.accounts.v3ui.account.voucher.journals.Journals_ViewAll;
import px.accounts.v3ui.account.voucher.payment.Payment_Monthly;
import px.accounts.v3ui.account.voucher.payment.Payment_ViewAll;
import px.accounts.v3ui.account.voucher.receipts.Receipt_ViewAll;

import uiAction.win.WindowOpener;

/**
 * A JMenu subclass, so the caller can add an instance straight to a menu bar; all items and
 * listeners are set up once in the constructor and nothing here rebuilds them later.
 */
public class Accounts extends JMenu {

    /**
     * Listeners read this field when clicked, not when they are created, so they see whatever pane
     * it holds at click time.
     */
    JDesktopPane desktopPane;
    /**
     * These fields stay null until init assigns them, which is why actions must not run first.
     */
    JMenuItem Payment, ViewPayment, ViewPayable, paymentMonthly, Receipt, ViewReceipt, ViewReceivable, Journal,
            ViewJournal;
    JMenuItem CreditNote, ViewCreditNote;
    JMenuItem DebitNote, ViewDebitNote;
    JMenuItem Contra, ViewContra;

    public Accounts(JDesktopPane desktopPane) {

        // Set before init and actions so the pane is in place before any listener can fire.
        this.desktopPane = desktopPane;
        init();
        // actions dereferences the item fields that init assigns; calling it earlier would throw
        // NullPointerException on the first addActionListener.
        actions();

    }

    private void init() {

        setText("Accounts");

        Payment = new JMenuItem("Payment");
        ViewPayment = new JMenuItem("View Payment");
        ViewPayable = new JMenuItem("View Payable");
        paymentMonthly = new JMenuItem("Monthly Payment Summary");

        Receipt = new JMenuItem("Receipt");
        ViewReceipt = new JMenuItem("View Receipt");
        ViewReceivable = new JMenuItem("View Receivable");

        Journal = new JMenuItem("Journal");
        ViewJournal = new JMenuItem("View Journal");

        CreditNote = new JMenuItem("Credit Note");
        ViewCreditNote = new JMenuItem("View Credit Note");

        DebitNote = new JMenuItem("Debit Note");
        ViewDebitNote = new JMenuItem("View Debit Note");

        Contra = new JMenuItem("Contra");
        ViewContra = new JMenuItem("View Contra");

        // The plain function key opens an entry screen and Ctrl plus the same key opens its list
        // view: F7 payment, F8 receipt, F9 journal, F10 credit note and F11 debit note. The
        // monthly summary and the Contra pair get no shortcut.
        Payment.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        ViewPayment.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.CTRL_DOWN_MASK));

        Receipt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        ViewReceipt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, InputEvent.CTRL_DOWN_MASK));

        Journal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
        ViewJournal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.CTRL_DOWN_MASK));

        CreditNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0));
        ViewCreditNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.CTRL_DOWN_MASK));

        DebitNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
        ViewDebitNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, InputEvent.CTRL_DOWN_MASK));

        // Menu order follows add order, and the separators split payment, receipt, journal, the
        // credit and debit notes, and contra into groups.
        add(Payment);
        add(ViewPayment);
        add(paymentMonthly);

        add(new JSeparator());

        add(Receipt);
        add(ViewReceipt);

        add(new JSeparator());

        add(Journal);
        add(ViewJournal);

        add(new JSeparator());

        add(CreditNote);
        add(ViewCreditNote);

        // No separator comes before these, so the debit-note items share a group with the
        // credit-note items.
        add(DebitNote);
        add(ViewDebitNote);

        add(new JSeparator());
        add(Contra);
        add(ViewContra);

    }

    private void actions() {

        // Each click builds a new WindowOpener bound to the pane and a new Ac_Payment; nothing is
        // cached between clicks.
        Payment.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_Payment());
            }
        });

        ViewPayment.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Payment_ViewAll());
            }
        });

        // Lambda form of the same pattern as the anonymous listeners around it, with the same
        // per-click construction.
        paymentMonthly.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Payment_Monthly()));

        Receipt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_Receipt());
            }
        });

        ViewReceipt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Goes through WindowOpen.openDown(frame, pane) instead of WindowOpener, so this
                // view is opened by a different helper from the other items.
                WindowOpen win = new WindowOpen();
                Receipt_ViewAll f = new Receipt_ViewAll();
                win.openDown(f, desktopPane);
            }
        });

        CreditNote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_CreditNote());
            }
        });

        ViewCreditNote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new CrNote_ViewAll());
            }
        });

        DebitNote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_DebitNote());
            }
        });

        ViewDebitNote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new DrNote_ViewAll());
            }
        });

        Journal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_Journal());
            }
        });

        ViewJournal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Journals_ViewAll());
            }
        });

        Contra.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Uses the no-argument WindowOpener and openDown(pane, frame) with the pane first,
                // unlike the OpenDown(frame) calls on a pane-bound opener above; ViewContra below
                // uses the same form.
                new WindowOpener().openDown(desktopPane, new Ac_Contra());
            }
        });

        ViewContra.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Contra_ViewAll());
            }
        });

    }

}
