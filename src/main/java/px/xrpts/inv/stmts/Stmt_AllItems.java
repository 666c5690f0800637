package px.xrpts.inv.stmts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.InvReport;

/**
 * Statement of items over the period: opening (stored opening plus the movements before the
 * period), inward, outward and closing per item. The items, openings and period sums arrive from
 * separate loads in any order; the rows are rebuilt as each arrives.
 */
public abstract class Stmt_AllItems extends InvReport {

	private final long filterId;
	private ArrayList<InvStock> items = new ArrayList<>();
	private final Map<Long, double[]> sums = new HashMap<>();

	public Stmt_AllItems() {
		this(0);
	}

	public Stmt_AllItems(long filterId) {
		super("STATEMENT OF ITEMS", "-ITEM ID", "SL", "ITEM CODE", "ITEM NAME", "OPENING", "INWARD", "OUTWARD",
				"CLOSING");
		this.filterId = filterId;
		addPeriodPickers();
		addPrint(this::printReport);
		whenBuilt(() -> {
			setTColumns(getTColumns());
			setHeadLine();
			setOnEnter();
			setTableActions();
			loadDetails();
			loadAllItems();
			onPeriodChange();
		});
	}

	@Override
	protected void onPeriodChange() {
		loadOpenings();
		loadClosing();
	}

	public abstract void setHeadLine();

	public abstract void loadDetails();

	public abstract void loadAllItems();

	public abstract void loadOpenings();

	public abstract void loadClosing();

	public abstract void printReport();

	public void setOnEnter() {
	}

	public void setTableActions() {
	}

	public long getFilterId() {
		return filterId;
	}

	public void setItems(ArrayList<InvStock> items) {
		this.items = items;
		rows();
	}

	/** The inward and outward sums before the period. */
	public void setOpenings(ArrayList<InvVoucher> in, ArrayList<InvVoucher> out) {
		put(in, 0, out, 1);
	}

	/** The inward and outward sums of the period. */
	public void setClosing(ArrayList<InvVoucher> in, ArrayList<InvVoucher> out) {
		put(in, 2, out, 3);
	}

	/** sums: item id → {in before, out before, in, out}. */
	private void put(ArrayList<InvVoucher> in, int inAt, ArrayList<InvVoucher> out, int outAt) {
		sums.values().forEach(s -> s[inAt] = s[outAt] = 0);
		in.forEach(v -> sums.computeIfAbsent(v.getItemId(), k -> new double[4])[inAt] = v.getQntyIn());
		out.forEach(v -> sums.computeIfAbsent(v.getItemId(), k -> new double[4])[outAt] = v.getQntyOut());
		rows();
	}

	private void rows() {
		fill(items, (s, sl) -> {
			double[] m = sums.getOrDefault(s.getInvId(), new double[4]);
			double op = s.getOpeningStock() + m[0] - m[1];
			return new Object[] { s.getInvId(), sl, s.getItemCode(), s.getItemName(), qty(op, s), qty(m[2], s),
					qty(m[3], s), qty(op + m[2] - m[3], s) };
		});
		setTotals("ITEMS: " + items.size());
	}

}
