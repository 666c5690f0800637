package px.dordatix.db.db.pos.saleR;

import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The totals of one party's sale returns over a period.
 */
public class SR_Sum {

	/** Always one row; zero totals when there is no voucher. */
	public InvVoucherMaster getbyDate(long ledgerId, long from, long to) {
		return new VchMasterLoader().getbyDate(VchGroups.SALE_RETURN, ledgerId, from, to);
	}

}
