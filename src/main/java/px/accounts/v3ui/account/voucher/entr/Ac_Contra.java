/*
 * Ties AcVoucherEntry to the CONTRA voucher group, with the given voucher id or 0.
 */
package px.accounts.v3ui.account.voucher.entr;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Contra voucher entry.
 */
public class Ac_Contra extends AcVoucherEntry {

	public Ac_Contra() {
		this(0);
	}

	public Ac_Contra(long vchId) {
		super(VchGroups.CONTRA, vchId);
	}

}
