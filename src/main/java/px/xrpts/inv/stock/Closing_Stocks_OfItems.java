package px.xrpts.inv.stock;

import java.awt.event.KeyEvent;

import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.xtra.SundryMaster;

/**
 * Closing stock of items, all of them or those of the filter id (a group, category or brand).
 * The whole list has category, group and brand filters; both have the zero-stock option. Keys:
 * Enter, Ctrl+Enter, O and S on the selected item.
 */
public abstract class Closing_Stocks_OfItems extends ItemStocks {

	private final long filterId;

	public Closing_Stocks_OfItems() {
		this(0);
	}

	public Closing_Stocks_OfItems(long filterId) {
		super("CLOSING/CURRENT STOCK");
		this.filterId = filterId;
		if (filterId == 0) {
			catGroupFilters(this::loadByCat, this::loadByGrp, this::loadData);
			filterBox("BRAND", new SundryMasterLoader().getByType("ITEM_BRAND"), SundryMaster::getMasterName,
					SundryMaster::getId, this::onBrandFilter, this::loadData);
		}
		zeroOption(this::loadData, this::loadZeroStock);
		addPrint(this::print);
		keys().onENTER(() -> onKeyEnter(getLong(0)));
		keys().onCtrlEnter(() -> onKeyCtrlEnter(getLong(0)));
		keys().onO(() -> onKeyO(getLong(0)));
		keys().runOnKey(KeyEvent.VK_S, () -> onKeyS(getLong(0)));
		whenBuilt(() -> {
			setColumns();
			loadData();
		});
	}

	public long getFilterId() {
		return filterId;
	}

	public abstract void loadData();

	/** Items whose closing stock is below the threshold (1: zero and negative). */
	public abstract void loadZeroStock(int threshold);

	public abstract void loadByCat(long catId);

	public abstract void loadByGrp(long grpId);

	public abstract void print();

	public abstract void onKeyEnter(long itemId);

	public abstract void onKeyCtrlEnter(long itemId);

	public abstract void onKeyO(long itemId);

	public abstract void onKeyS(long itemId);

	public void onBrandFilter(long brandId) {
	}

	/** There is one valuation method (cost without tax), so nothing calls this. */
	public void onMethodChange(int method) {
	}

	public void setColumns() {
		setTColumns(getTColumns());
	}

}
