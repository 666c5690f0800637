package px.xrpts.pos.cmn;

import java.awt.event.KeyEvent;

/**
 * One row of totals per party over the period. Enter, I and L pass the party's ledger id to the
 * subclass.
 */
public abstract class PartySummary extends VoucherReport {

	protected PartySummary() {
		super(PARTIES, true);
		whenBuilt(() -> {
			setColumns();
			setHeadLine();
			keys().onENTER(() -> tblKeyENTER(getId()));
			keys().onI(() -> tblKeyI(getId()));
			keys().runOnKey(KeyEvent.VK_L, () -> tblKeyL(getId()));
			loadData();
		});
	}

	public abstract void setHeadLine();

	public abstract void tblKeyENTER(long ledgerId);

	public abstract void tblKeyI(long ledgerId);

	public abstract void tblKeyL(long ledgerId);

	public abstract void setColumns();

}
