/*
 * Shows the purchase-return lines of one stock item for the period handed in by the caller, and on
 * Enter opens the return voucher of the selected line.
 */
package com.dordatix.rstudio.pos.pr;



import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.dordatix.ui.pos.reports.items.Item_Detail;
import uiAction.win.WindowOpener;

/**
 * Purchase-return lines of one item within the period given by the item summary; Enter opens the
 * return.
 */
public class PR_ItemDetail extends Item_Detail {

	public PR_ItemDetail(long inventoryId, long dateFrom, long dateTo) {
		super(inventoryId, dateFrom, dateTo);
	}

	@Override
	public void setTableKeys() {
		// getMasterId gives the voucher of the selected line, so the whole return opens, not just
		// the line.
		keys().onENTER(() -> new WindowOpener(this).OpenDown(new PurchaseR(getMasterId())));
	}

	@Override
	public void setHeadline() {
		setTitlE("PURCHASE RETURN | ");
	}

	@Override
	public void loadData() {
		// The query is limited to the PURCHASE_RETURN group and to the dates given to the
		// constructor.
		loadAsync(this,
				() -> new VchItemList().getItems(getItemId(), VchGroups.PURCHASE_RETURN, getDateFrom(), getDateTo()),
				list -> {
					// setTableItem and setItem run only after the list is in place, inside the
					// callback.
					setList(list);
					setTableItem();
					setItem();
				});
	}

	@Override
	public void printReport() {
		// The sold-item detail layout is reused under a returns title.
		printReport("RETURNED ITEM DETAIL", "pos_sold_item_detail", "pos_sold_item_detail.jasper");
	}

}
