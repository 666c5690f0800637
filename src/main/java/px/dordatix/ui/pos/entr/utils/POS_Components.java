package px.dordatix.ui.pos.entr.utils;

import java.util.ArrayList;
import java.util.List;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;

/**
 * The voucher being entered: its master, its lines and the entry rules, shared by the entry screen
 * and its item-entry layer. Every change to the lines recomputes the master's totals and tells the
 * screen.
 */
public class POS_Components {

	/** What the entry screen does for the layer. */
	public interface PosUI {

		void showRowSelected(int row);

		/** The lines or the totals changed. */
		void onItemsChanged();
	}

	/** The lines of the voucher. */
	public static class PosItems {

		private final ArrayList<InvVoucher> itemList = new ArrayList<>();

		public List<InvVoucher> getItemList() {
			return itemList;
		}

		/** The row of the first line of the item, -1 when it has none. */
		public int alreadyAdded(long itemId) {
			for (int i = 0; i < itemList.size(); i++) {
				if (itemList.get(i).getItemId() == itemId) {
					return i;
				}
			}
			return -1;
		}
	}

	private final InvVoucherMaster master;
	private final PosItems posItems = new PosItems();
	private final PosUI posUI;
	private boolean inclusiveOfTax;
	private boolean additionalInfo;

	public POS_Components(InvVoucherMaster master, PosUI posUI) {
		this.master = master;
		this.posUI = posUI;
		inclusiveOfTax = isLoadSalePrice() && Preference.getValue(PreferenceNos.SALE_PRICE_INCL_TAX, "YES");
	}

	public InvVoucherMaster getMaster() {
		return master;
	}

	public PosItems getPosItems() {
		return posItems;
	}

	public PosUI getPosUI() {
		return posUI;
	}

	/** Adds a line from the purchase-side layer; a null line (never calculated) is ignored. */
	public void addItem(InvVoucher v) {
		if (v != null) {
			posItems.itemList.add(v);
			changed();
		}
	}

	/** Adds a line from the sale-side layer. */
	public void addItemCS(InvVoucher v) {
		addItem(v);
	}

	/**
	 * The edited line replaces the one at the index and keeps what the entry layers don't edit: its
	 * id, stock direction, godown, packaging, additional info, and its description unless
	 * descriptions are typed in the item name.
	 */
	public void updateItem(InvVoucher v, int index) {
		if (v != null) {
			InvVoucher old = posItems.itemList.get(index);
			v.setId(old.getId());
			v.setStockIo(old.getStockIo());
			v.setGodownId(old.getGodownId());
			if (!isEnableItemDescr()) {
				v.setDescription(old.getDescription());
			}
			v.setPkgingQnty(old.getPkgingQnty());
			v.setPkgingStrQnty(old.getPkgingStrQnty());
			v.setHasAdditionalInfo(old.getHasAdditionalInfo());
			posItems.itemList.set(index, v);
			changed();
		}
	}

	public void removeItem(int index) {
		posItems.itemList.remove(index);
		changed();
	}

	/** Replaces all lines, as when a saved voucher is opened. */
	public void setItems(List<InvVoucher> lines) {
		posItems.itemList.clear();
		posItems.itemList.addAll(lines);
		changed();
	}

	/** Recomputes the totals after the lines or the cash discount changed. */
	public void changed() {
		double qnty = 0, billed = 0, disc = 0, cash = 0, excl = 0, tax = 0, cess = 0, incl = 0;
		for (InvVoucher v : posItems.itemList) {
			qnty += v.getQntyShipped();
			billed += v.getBilledAmount();
			disc += v.getTreadDiscAmount();
			cash += cashDiscount(v);
			excl += v.getTotalAmountExclTax();
			tax += v.getTotalTax();
			cess += v.getTotalCess();
			incl += v.getTotalAmountInclTax();
		}
		master.setItemCount(posItems.itemList.size());
		master.setTotalQnty(qnty);
		master.setGrossAmount(round(billed + disc));
		master.setItemDiscount(round(disc));
		master.setCashDiscount(round(cash));
		master.setTotalAmountExclTax(round(excl));
		master.setTotalTax(round(tax));
		master.setTotalCess(round(cess));
		master.setTotalAmountInclTax(round(incl));
		master.setNetAmount(Math.round(incl));
		master.setRoundOff(round(master.getNetAmount() - incl));
		if (posUI != null) {
			posUI.onItemsChanged();
		}
	}

	/**
	 * What the line took off for the cash discount: its billed amount less its total, with tax or
	 * without as its price was entered (quantity times that price is its billed amount plus its
	 * discount).
	 */
	private static double cashDiscount(InvVoucher v) {
		double q = POS_InvVoucher.parse(v.getQntyStrBilled()).doubleValue(),
				gross = v.getBilledAmount() + v.getTreadDiscAmount();
		boolean incl = Math.abs(q * v.getPriceInclTax() - gross) < Math.abs(q * v.getPriceExclTax() - gross);
		return round(v.getBilledAmount() - (incl ? v.getTotalAmountInclTax() : v.getTotalAmountExclTax()));
	}

	private static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	/** Only one godown per voucher: every index gives the voucher's godown. */
	public long getGodownId(int index) {
		return master.getGodownId();
	}

	/** The price scheme of the voucher, 0 for none. */
	public long getSchemeId() {
		return master.getSchemeId();
	}

	/** Whether the prices entered include tax. */
	public boolean isInclusiveOfTax() {
		return inclusiveOfTax;
	}

	public void setInclusiveOfTax(boolean b) {
		inclusiveOfTax = b;
	}

	public boolean isItemDiscAllowed() {
		return true;
	}

	public boolean isItemDiscInP() {
		return true;
	}

	public boolean isDuplicateItemAllowed() {
		return true;
	}

	public boolean hasMultipleGodown() {
		return Preference.getValue(PreferenceNos.GODOWN_ENABLED, "YES");
	}

	public boolean isAutoCreateBatch() {
		return false;
	}

	public boolean isBatchEnabled() {
		return Preference.getValue(PreferenceNos.BATCH_ENABLED, "YES");
	}

	public boolean isEnableItemDescr() {
		return false;
	}

	public boolean isPriceChangeAllowed() {
		return true;
	}

	public boolean isNegativeAllowed() {
		return true;
	}

	/** True for vouchers priced at the sale price (sale side), false for those at cost. */
	public boolean isLoadSalePrice() {
		return !isPurchaseSide(master.getVchGroup());
	}

	public boolean hasAdditionalInfo() {
		return additionalInfo;
	}

	public void setHasAdditionalInfo(boolean b) {
		additionalInfo = b;
	}

	/** Purchase, purchase return, GRN, purchase order and debit note are entered at cost. */
	public static boolean isPurchaseSide(int vchGroup) {
		return vchGroup == VchGroups.PURCHASE || vchGroup == VchGroups.PURCHASE_RETURN || vchGroup == VchGroups.GRN
				|| vchGroup == VchGroups.PURCHASE_ORDER || vchGroup == VchGroups.DEBIT_NOTE;
	}
}
