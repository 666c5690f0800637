package px.dordatix.db.models.pos;

/**
 * Listeners on vouchers.
 */
public interface VchObserver {

	/** Told when a voucher has been deleted, so that a list can reload. */
	interface OnVchDelete {
		void onDelete();
	}

}
