/*
 * Builds the tax menu and keeps its labels in step with the tax-regime preference. init creates
 * the per-document tax reports, the GSTR returns, the HSN lists and summaries and the export
 * items, nests the two HSN summary items in a submenu, and ends by calling setVisibility. actions
 * then attaches one listener per item, each opening a new screen on the stored desktop pane. The
 * constructor finally subscribes a NofityPref observer to the preference publisher. Each list that
 * publisher emits reruns setVisibility, so the menu title, the sales label and the GSTR items
 * follow the current TAX_REGIME value.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.inv.hsn.HsnList;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.accounts.v3ui.account.taxes.ui.ListOfTaxes;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.xtra.AppPreference;
import px.dordatix.gst.ui.export.GSTExport;
import px.dordatix.gst.ui.gstr1.GSTR1_Dashboard;
import px.dordatix.gst.ui.gstr2.GSTR2_Summary;
import px.dordatix.gst.ui.gstr3b.GSTR3B_Dashboard;
import px.dordatix.gst.ui.hsn.HSN_InvoiceSummary_P;
import px.dordatix.gst.ui.hsn.HSN_InvoiceSummary_S;
import px.dordatix.gst.ui.pos.GST_Purchase;
import px.dordatix.gst.ui.pos.GST_Purchase_Return;
import px.dordatix.gst.ui.pos.GST_Sales;
import px.dordatix.gst.ui.pos.GST_Sales_Return;

import uiAction.win.WindowOpener;

public class GST extends JMenu {

    JDesktopPane desktopPane;
    JMenuItem pos_Sales, pos_Purchase, pos_SalesR, pos_PurchaseR;
    JMenuItem gstr_1, gstr_2, gstr_3, gstExport, hsnLists, taxLists;
    JMenu hsnSummary;
    JMenuItem hsnSummary_S, hsnSummary_P;

    public GST(JDesktopPane desktopPane) {

        this.desktopPane = desktopPane;
        init();
        actions();
        // Subscribed last because an emission reaching onNext calls setVisibility, which needs the
        // items from init; the Disposable passed to onSubscribe is not kept, so nothing here
        // unsubscribes.
        PrefObserver.get().getPub().subscribe(new NofityPref());
    }

    private void init() {
        // Overwritten by setVisibility at the end of init, as is the pos_Sales label set just
        // below.
        setText("GST");
        this.pos_Sales = new JMenuItem("GST of Sales");
        this.pos_Purchase = new JMenuItem("GST of Purchase");
        this.pos_SalesR = new JMenuItem("GST of Sales Return");
        this.pos_PurchaseR = new JMenuItem("GST of Purchase Return");

        gstr_1 = new JMenuItem("GSTR-1");
        gstr_2 = new JMenuItem("GSTR-2");
        gstr_3 = new JMenuItem("GSTR-3B");

        hsnSummary = new JMenu("HSN Summary");
        hsnSummary_S = new JMenuItem("Hsn Summary in Sales");
        hsnSummary_P = new JMenuItem("Hsn Summary in Purchase");

        gstExport = new JMenuItem("Export GST Reports");
        hsnLists = new JMenuItem("List of HSN/SAC");
        taxLists = new JMenuItem("List of Tax Classes");

        add(pos_Sales);
        add(pos_Purchase);
        add(pos_SalesR);
        add(pos_PurchaseR);

        add(new JSeparator());
        add(gstr_1);
        add(gstr_2);
        add(gstr_3);

        add(new JSeparator());
        add(hsnLists);

        // HSN Summary is a nested JMenu, so its two items appear in a submenu rather than at the
        // top level.
        add(hsnSummary);
        hsnSummary.add(hsnSummary_S);
        hsnSummary.add(hsnSummary_P);

        add(new JSeparator());
        add(gstExport);
        add(taxLists);
        // Runs only after every item exists, because setVisibility dereferences pos_Sales and the
        // three GSTR items.
        setVisibility();
    }

    private void setVisibility() {
        // Exact, case-sensitive match. "GST" keeps the GST wording, while any other string, for
        // example "VAT" or "gst", sets the title to "VAT" and pos_Sales to "VAT in Sales" and
        // hides GSTR-1, GSTR-2 and GSTR-3B. The other item labels keep their GST wording in both
        // cases.
        boolean isGST = Preference.getValue(PreferenceNos.TAX_REGIME).equals("GST");
        this.setText(isGST ? "GST" : "VAT");
        this.pos_Sales.setText(isGST ? "GST in Sales" : "VAT in Sales");
        this.gstr_1.setVisible(isGST);
        this.gstr_2.setVisible(isGST);
        this.gstr_3.setVisible(isGST);

    }

    private void actions() {
        pos_Sales.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GST_Sales()));
        pos_Purchase.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GST_Purchase()));
        pos_SalesR.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GST_Sales_Return()));
        pos_PurchaseR.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GST_Purchase_Return()));

        gstr_1.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GSTR1_Dashboard()));
        gstr_2.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GSTR2_Summary()));
        gstr_3.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GSTR3B_Dashboard()));
        hsnSummary_S.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new HSN_InvoiceSummary_S()));
        hsnSummary_P.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new HSN_InvoiceSummary_P()));
        gstExport.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new GSTExport()));
        hsnLists.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new HsnList()));
        taxLists.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new ListOfTaxes()));
    }

    /**
     * Observer for the preference publisher, and only onNext does anything. Errors and completion
     * are ignored, and once either arrives no further emissions come, so the menu stops tracking
     * the regime.
     */
    class NofityPref implements Observer<ArrayList<AppPreference>> {

        @Override
        public void onSubscribe(Disposable dspsbl) {

        }

        @Override
        public void onError(Throwable thrwbl) {

        }

        @Override
        public void onNext(ArrayList<AppPreference> t) {
            // Ignores the contents of t and re-reads TAX_REGIME through Preference, so the
            // emission serves only as a signal.
            setVisibility();
        }

        @Override
        public void onComplete() {

        }

    }

}
