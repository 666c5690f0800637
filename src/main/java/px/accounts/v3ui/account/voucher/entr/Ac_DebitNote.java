/*
 * Ties AcVoucherEntry to the AC_DEBIT_NOTE voucher group, with the given voucher id or 0.
 */
package px.accounts.v3ui.account.voucher.entr;

import px.dordatix.db.models.pos.VchGroups;

/**
 * Debit Note voucher entry.
 */
public class Ac_DebitNote extends AcVoucherEntry {

	public Ac_DebitNote() {
		this(0);
	}

	public Ac_DebitNote(long vchId) {
		super(VchGroups.AC_DEBIT_NOTE, vchId);
	}

}
