package px.dordatix.db.db.pos.sale;

import java.util.ArrayList;
import java.util.Optional;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The sale vouchers.
 */
public class SalesList extends VchList {

	public SalesList() {
		super(VchGroups.SALE);
	}

	/** The sales entered by one user within the period {from, to}. */
	public Optional<ArrayList<InvVoucherMaster>> byCreator(long userId, long[] period) {
		return list("AND CREATED_BY = ? AND VCH_DATE BETWEEN ? AND ?", userId, period[0], period[1]);
	}

	/**
	 * The sales within the period {from, to}, each with what was received against it as its paid
	 * amount: a sale to CASH in full; a party's receipts settle its sales oldest first.
	 */
	public Optional<ArrayList<InvVoucherMaster>> withReceipts(long from, long to) {
		return withPaid(VchGroups.RECEIPT, "CREDIT", from, to);
	}

}
