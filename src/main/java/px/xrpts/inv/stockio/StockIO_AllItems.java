package px.xrpts.inv.stockio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.InvReport;

/**
 * Inward and outward of every item over the period, one row per item that moved. Enter hands the
 * item and the period to openItemIO.
 */
public class StockIO_AllItems extends InvReport {

	private ArrayList<InvVoucher> ioList = new ArrayList<>();

	public StockIO_AllItems() {
		super("INWARD AND OUTWARD OF ITEMS", "-ITEM ID", "SL", "ITEM CODE", "ITEM NAME", "INWARD", "INWARD VALUE",
				"OUTWARD", "OUTWARD VALUE");
		addPeriodPickers();
		addPrint(() -> printRpt(getTitle(), "", "inv_stockio_items"));
		keys().onENTER(() -> openItemIO(getLong(0), getPeriod()));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			setHeadline();
			loadData();
		});
	}

	@Override
	protected void onPeriodChange() {
		loadData();
	}

	public void setHeadline() {
	}

	/** Loads the inward and outward sums per item and joins them into one row per item. */
	public void loadData() {
		long[] period = getPeriod();
		load(() -> {
			Map<Long, InvVoucher> rows = new LinkedHashMap<>();
			for (InvVoucher v : new ItemStmtSummary().getInwardSummary(period))
				rows.put(v.getItemId(), v);
			for (InvVoucher v : new ItemStmtSummary().getOutwardSummary(period)) {
				InvVoucher row = rows.putIfAbsent(v.getItemId(), v);
				if (row != null) {
					row.setQntyOut(v.getQntyOut());
					row.setValueOut(v.getValueOut());
				}
			}
			ArrayList<InvVoucher> list = new ArrayList<>(rows.values());
			list.sort(Comparator.comparing(InvVoucher::getItemName));
			return list;
		}, list -> {
			setIOList(list);
			setItems();
		});
	}

	public void openItemIO(long itemId, long[] period) {
	}

	public void setIOList(ArrayList<InvVoucher> ioList) {
		this.ioList = ioList;
	}

	/** One row per item of the IO list, with the value totals. */
	public void setItems() {
		double in = 0, out = 0;
		for (InvVoucher v : ioList) {
			in += v.getValueIn();
			out += v.getValueOut();
		}
		fill(ioList, (v, sl) -> new Object[] { v.getItemId(), sl, v.getItemCode(), v.getItemName(),
				qty(v.getQntyIn(), v), Decimals.get2(v.getValueIn()), qty(v.getQntyOut(), v),
				Decimals.get2(v.getValueOut()) });
		setTotals("ITEMS: " + ioList.size() + "    INWARD VALUE: " + Decimals.get2(in) + "    OUTWARD VALUE: "
				+ Decimals.get2(out));
	}

}
