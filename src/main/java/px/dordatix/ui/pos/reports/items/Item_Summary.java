package px.dordatix.ui.pos.reports.items;

import javax.swing.JLabel;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.xrpts.pos.items.ItemSummary;

/**
 * The per-item summary of one voucher group over its pickers' period, loaded by itself; the
 * subclass sets the headline and binds the table's keys.
 */
public abstract class Item_Summary extends ItemSummary {

	private final int vchGroup;

	public Item_Summary(int vchGroup, String vchName) {
		this.vchGroup = vchGroup;
		setTitle(vchName + " | ITEM SUMMARY");
	}

	public abstract void setTableKeys();

	@Override
	protected void bindKeys() {
		setTableKeys();
	}

	@Override
	public void onEnter(long itemId) {
	}

	@Override
	public void loadData() {
		long[] period = getPeriod();
		load(() -> new VchItem_SummaryList().getItemSummary(vchGroup, period));
	}

	public JLabel getLHeadLine() {
		return getHeadlineLabel();
	}

	public long[] getDuration() {
		return getPeriod();
	}

	/** The selected row's item id. */
	public long getItemId() {
		return getId();
	}

}
