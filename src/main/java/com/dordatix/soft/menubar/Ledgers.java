/*
 * Builds the Ledgers menu of accounting items and opens a matching window on the desktop pane when
 * one is chosen. The constructor creates and attaches items in init, then wires click handlers in
 * actions. Unlike the inventory menu it reads no preferences, so the attached items are never
 * hidden by this code.
 */
package com.dordatix.soft.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.accounts.v3ui.account.acref.ui.Creditors_Payable;
import px.accounts.v3ui.account.acref.ui.Debtors_Receivable;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.accounts.v3ui.account.ledger.ui.Trial_Balance;
import px.dordatix.ui.acc.groups.LedgerGroup_List;
import px.dordatix.ui.acc.groups.LedgerGroup_Summary;
import px.dordatix.ui.acc.ledger.CashFlow_Monthly;
import px.dordatix.ui.acc.ledger.LedgerStatement0;
import px.dordatix.ui.acc.ledger.Ledger_DebtorNCreditor;
import px.dordatix.ui.acc.ledger.Ledger_ViewAll;
import px.dordatix.ui.acc.pnl.PLAc_Summary;
import px.dordatix.ui.pos.dbook.DayBook_Statistics;

import uiAction.win.WindowOpener;

public class Ledgers extends JMenu {

	JDesktopPane desktopPane;
	JMenuItem Ledger, LedgerList, Debtor_and_Creditors, LedgerGroups, VoucherTypes, CostCategories, CostCenters, CheckBook, LedgerStatements, DayBook,
			CashFlow, CashBank, IncomeExpense, GroupSummary, outStandingReceivable, outStandingPayable, SaleRegister, PurchaseRegister,
			JournalRegister, TrialBalance, ProfitNLoss, BalanceSheet;

	/**
	 * init has to run first, because actions attaches listeners to the items it creates.
	 */
	public Ledgers(JDesktopPane desktopPane) {
		this.desktopPane = desktopPane;
		init();
		actions();
	}

	private void init() {
		setText("Ledgers");

		Ledger = new JMenuItem("New Ledger");
		LedgerList = new JMenuItem("List of Ledgers");
		Debtor_and_Creditors = new JMenuItem("Debtors and Creditors");
		LedgerGroups = new JMenuItem("Ledger Groups");
		VoucherTypes = new JMenuItem("Voucher Types");
		CostCategories = new JMenuItem("Cost Categories");
		CostCenters = new JMenuItem("Cost Centers");
		CheckBook = new JMenuItem("Cheque Book");
		LedgerStatements = new JMenuItem("Ledger Statements");
		DayBook = new JMenuItem("Day Book");
		CashBank = new JMenuItem("Cash and Bank Book");
		CashFlow = new JMenuItem("Cash Flow");
		IncomeExpense = new JMenuItem("Income and Expense A/c");
		GroupSummary = new JMenuItem("Group Summary");
		outStandingReceivable = new JMenuItem("Outstanding | Receivable");
		outStandingPayable = new JMenuItem("Outstanding | Payable");
		SaleRegister = new JMenuItem("Sale Register");
		PurchaseRegister = new JMenuItem("Purchase Register");
		JournalRegister = new JMenuItem("Journal Register");
		TrialBalance = new JMenuItem("Trial Balance");
		ProfitNLoss = new JMenuItem("Profit and Loss Account | Trading");
		BalanceSheet = new JMenuItem("Balance Sheet");
		// Ctrl+L opens the new-ledger window even while the menu is closed.
		Ledger.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));

		// Items appear in add order, in three sections split by separators: ledger masters and
		// statements, then books and summaries, then outstanding balances and final accounts.
		add(Ledger);
		add(LedgerList);
		add(Debtor_and_Creditors);
		add(LedgerGroups);
		add(LedgerStatements);
		
		add(new JSeparator());
		add(DayBook);
		add(CashFlow);
		add(GroupSummary);

		add(new JSeparator());
		add(outStandingReceivable);
		add(outStandingPayable);
		add(TrialBalance);
		add(ProfitNLoss);
		add(BalanceSheet);
	}

	/**
	 * Every handler builds a new WindowOpener bound to the same pane, plus a fresh window, on each
	 * click, so neither object is shared between clicks.
	 */
	private void actions() {
		Ledger.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Ledger_New());
		});

		LedgerList.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Ledger_ViewAll());
		});

		LedgerGroups.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new LedgerGroup_List());
		});

		Debtor_and_Creditors.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Ledger_DebtorNCreditor());
		});

		GroupSummary.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new LedgerGroup_Summary());
		});

		// The statement window is built with no arguments; any choice of ledger happens inside it.
		LedgerStatements.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new LedgerStatement0());
		});
		
		
		DayBook.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new DayBook_Statistics());
		});
		
		CashFlow.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new CashFlow_Monthly());
		});		

		outStandingReceivable.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Debtors_Receivable());
		});		
				
		outStandingPayable.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Creditors_Payable());
		});		

		ProfitNLoss.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new PLAc_Summary());
		});		
		
		TrialBalance.addActionListener(e -> {
			new WindowOpener(desktopPane).OpenDown(new Trial_Balance());
		});		

		BalanceSheet.addActionListener(new ActionListener() {		
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});		

	}

}
