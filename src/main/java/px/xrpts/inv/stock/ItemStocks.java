package px.xrpts.inv.stock;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import javax.swing.JCheckBox;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

/**
 * Item stock rows (one InvStock per item) with the item count, quantity and closing value: the
 * parent of the closing stock, stock summary and negative stock screens.
 */
public abstract class ItemStocks extends InvReport {

	ArrayList<InvStock> list = new ArrayList<>();

	ItemStocks(String title) {
		super(title, "-ITEM ID", "SL", "ITEM CODE", "BARCODE", "ITEM NAME", "GROUP", "CATEGORY", "BRAND", "HSN", "MRP",
				"PRICE", "COST", "OPENING", "STOCK", "VALUE", "OPENING VALUE", "BATCH NO", "-STOCK ID");
	}

	/** The zero-stock option: checked runs zero(1) (items at zero or below), unchecked runs all. */
	void zeroOption(Runnable all, IntConsumer zero) {
		JCheckBox box = addTool("", new JCheckBox("ZERO/NEGATIVE STOCK ONLY"));
		box.addActionListener(e -> {
			if (box.isSelected())
				zero.accept(1);
			else
				all.run();
		});
	}

	public void setItemList(ArrayList<InvStock> list) {
		this.list = new ArrayList<>(list);
	}

	public void setList(ArrayList<InvStock> list) {
		setItemList(list);
	}

	public void filterCategory(long id) {
		list.removeIf(s -> s.getCategoryId() != id);
	}

	public void filterGroup(long id) {
		list.removeIf(s -> s.getGroupId() != id);
	}

	public void filterBrand(long id) {
		list.removeIf(s -> s.getBrandId() != id);
	}

	public void setTableItems() {
		fill(list, (s, sl) -> new Object[] { s.getInvId(), sl, s.getItemCode(), s.getBarcode(), s.getItemName(),
				s.getGroupName(), s.getCategoryName(), s.getBrandName(), s.getHsnCode(), Decimals.get2(s.getMrp()),
				Decimals.get2(s.getPriceWithTax()), Decimals.get2(s.getCostWithoutTax()), qty(s.getOpeningStock(), s),
				qty(s.getClosingStock(), s), Decimals.get2(s.getClosingValue()), Decimals.get2(s.getOpeningValue()),
				s.getBatchNO(), s.getId() });
	}

	/** Totals line: items, quantity (in the sub-unit) and closing value. */
	public void setTotalQnty() {
		double q = 0, v = 0;
		for (InvStock s : list) {
			q += s.getClosingStock();
			v += s.getClosingValue();
		}
		setTotals("ITEMS: " + list.size() + "    QTY: " + Decimals.get2(q) + "    VALUE: " + Decimals.get2(v));
	}

}
