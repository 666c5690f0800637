/*
 * Ties AcVoucherEntry to the RECEIPT voucher group, with the given voucher id or 0.
 */
package px.accounts.v3ui.account.voucher.entr;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Receipt voucher entry.
 */
public class Ac_Receipt extends AcVoucherEntry {

	public Ac_Receipt() {
		this(0);
	}

	public Ac_Receipt(long vchId) {
		super(VchGroups.RECEIPT, vchId);
	}

}
