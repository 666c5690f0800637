/*
 * Ties AcVoucherEntry to the JOURNAL voucher group, with the given voucher id or 0.
 */
package px.accounts.v3ui.account.voucher.entr;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Journal voucher entry.
 */
public class Ac_Journal extends AcVoucherEntry {

	public Ac_Journal() {
		this(0);
	}

	public Ac_Journal(long vchId) {
		super(VchGroups.JOURNAL, vchId);
	}

}
