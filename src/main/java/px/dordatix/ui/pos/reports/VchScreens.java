/*
 * Maps a voucher-group constant to the entry screen for one voucher. Reports that know only a
 * group and a voucher id use it to open the voucher.
 */
package px.dordatix.ui.pos.reports;

import javax.swing.JInternalFrame;

import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.DrNote;
import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.dordatix.ui.pos.entr.ui.Entr_GRN;
import px.dordatix.ui.pos.entr.ui.Entr_PO;
import px.dordatix.ui.pos.entr.ui.Entr_Proforma;
import px.dordatix.ui.pos.entr.ui.Entr_Quotation;
import px.dordatix.ui.pos.entr.ui.Entr_SaleOrder;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.entr.ui.RStudio_Entr_P;

/**
 * The entry screen of each voucher group, for the reports that open a voucher of a group they
 * are given.
 */
public class VchScreens {

	/** The entry screen showing the voucher. */
	public static JInternalFrame entry(int vchGroup, long vchId) {
		// Each case builds a new screen for the given id; the sale and purchase screens come from
		// a different package than the rest.
		switch (vchGroup) {
		case VchGroups.SALE:
			return new Entr_Sale2(vchId);
		case VchGroups.SALE_RETURN:
			return new SaleR(vchId);
		case VchGroups.PURCHASE:
			return new RStudio_Entr_P(vchId);
		case VchGroups.PURCHASE_RETURN:
			return new PurchaseR(vchId);
		case VchGroups.GRN:
			return new Entr_GRN(vchId);
		case VchGroups.QUOTATION:
			return new Entr_Quotation(vchId);
		case VchGroups.CHALLAN:
			return new Entr_Challan(vchId);
		case VchGroups.SALE_ORDER:
			return new Entr_SaleOrder(vchId);
		case VchGroups.PURCHASE_ORDER:
			return new Entr_PO(vchId);
		case VchGroups.PROFORMA:
			return new Entr_Proforma(vchId);
		// Any group without its own case, whatever its value, opens in the debit-note screen. A
		// new group therefore needs a case here to open in its own screen.
		default:
			return new DrNote(vchId);
		}
	}

}
