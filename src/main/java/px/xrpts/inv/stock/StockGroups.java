package px.xrpts.inv.stock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

/**
 * Closing stock summed per key (brand, category, group or HSN) from the item stock list: one row
 * per key, by name, with its items, quantity and value. Enter hands the row's key on.
 */
public abstract class StockGroups extends InvReport {

	private final Function<InvStock, String> key, name;
	private ArrayList<InvStock> items = new ArrayList<>();

	/** One row: a key with its name, items, quantity and value. */
	private static class Sum {
		final String key, name;
		int items;
		double qty, value;

		Sum(String key, String name) {
			this.key = key;
			this.name = name;
		}
	}

	StockGroups(String title, String keyName, Function<InvStock, String> key, Function<InvStock, String> name) {
		super(title, "-KEY", "SL", keyName, "ITEMS", "STOCK", "VALUE");
		this.key = key;
		this.name = name;
		addPrint(this::print);
		keys().onENTER(() -> onRowEnter(getText(0)));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			loadData();
		});
	}

	public abstract void loadData();

	public abstract void print();

	abstract void onRowEnter(String key);

	public void setItemList(ArrayList<InvStock> list) {
		items = list;
	}

	public void setTableItems() {
		Map<String, Sum> sums = new LinkedHashMap<>();
		for (InvStock s : items) {
			Sum sum = sums.computeIfAbsent(key.apply(s), k -> new Sum(k, name.apply(s)));
			sum.items++;
			sum.qty += s.getClosingStock();
			sum.value += s.getClosingValue();
		}
		ArrayList<Sum> rows = new ArrayList<>(sums.values());
		rows.sort(Comparator.comparing(r -> r.name));
		fill(rows, (r, sl) -> new Object[] { r.key, sl, r.name, r.items, Decimals.get2(r.qty), Decimals.get2(r.value) });
	}

	public void setTotals() {
		double v = 0;
		for (InvStock s : items)
			v += s.getClosingValue();
		setTotals(getModel().getRowCount() + " ROWS    ITEMS: " + items.size() + "    VALUE: " + Decimals.get2(v));
	}

}
