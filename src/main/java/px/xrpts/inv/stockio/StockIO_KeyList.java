package px.xrpts.inv.stockio;

import java.util.ArrayList;
import java.util.function.Function;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.InvReport;

/**
 * Inward and outward over the period per brand, category, group or supplier (rows from the
 * loader, each with its key as id); Enter passes the row's id.
 */
public abstract class StockIO_KeyList extends InvReport {

	private final Function<InvVoucher, String> name;
	private ArrayList<InvVoucher> list = new ArrayList<>();

	protected StockIO_KeyList(String title, String keyName, Function<InvVoucher, String> name) {
		super(title, "-ID", "SL", keyName, "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE");
		this.name = name;
		addPeriodPickers();
		addPrint(this::print);
		keys().onENTER(() -> onEnter(getLong(0)));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			loadData();
		});
	}

	@Override
	protected void onPeriodChange() {
		loadData();
	}

	public abstract void loadData();

	public abstract void print();

	public abstract void onEnter(long id);

	public void setList(ArrayList<InvVoucher> list) {
		this.list = list;
	}

	/** Quantities are summed over items of different units, so they show as plain numbers. */
	public void setTableItems() {
		double in = 0, out = 0;
		for (InvVoucher v : list) {
			in += v.getValueIn();
			out += v.getValueOut();
		}
		fill(list, (v, sl) -> new Object[] { v.getId(), sl, name.apply(v), Decimals.get2(v.getQntyIn()),
				Decimals.get2(v.getValueIn()), Decimals.get2(v.getQntyOut()), Decimals.get2(v.getValueOut()) });
		setTotals("INWARD VALUE: " + Decimals.get2(in) + "    OUTWARD VALUE: " + Decimals.get2(out));
	}

}
