package px.dordatix.db.db.pos.purchase;

import java.util.ArrayList;
import java.util.Optional;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The purchase vouchers.
 */
public class PurchaseList extends VchList {

	public PurchaseList() {
		super(VchGroups.PURCHASE);
	}

	/**
	 * The purchases within the period {from, to}, each with what was paid against it: a purchase
	 * from CASH in full; the payments to a supplier settle its purchases oldest first.
	 */
	public Optional<ArrayList<InvVoucherMaster>> withPayments(long from, long to) {
		return withPaid(VchGroups.PAYMENT, "DEBIT", from, to);
	}

}
