/*
 * Ties AcVoucherEntry to the CREDIT_NOTE voucher group, with the given voucher id or 0.
 */
package px.accounts.v3ui.account.voucher.entr;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Credit Note voucher entry.
 */
public class Ac_CreditNote extends AcVoucherEntry {

	public Ac_CreditNote() {
		this(0);
	}

	public Ac_CreditNote(long vchId) {
		super(VchGroups.CREDIT_NOTE, vchId);
	}

}
