/*
 * Ties AcVoucherEntry to the PAYMENT voucher group, with the given voucher id or 0.
 */
package px.accounts.v3ui.account.voucher.entr;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Payment voucher entry.
 */
public class Ac_Payment extends AcVoucherEntry {

	public Ac_Payment() {
		this(0);
	}

	public Ac_Payment(long vchId) {
		super(VchGroups.PAYMENT, vchId);
	}

}
