package px.xrpts.inv.stockio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import com.dordatix.desktop.utils.xtra.Decimals;

import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.InvReport;
import px.xrpts.pos.cmn.RowsReport;

/**
 * The dated inward and outward lines of one item over the period, with a running balance from
 * the opening stock (stored opening plus the movements before the period). Enter or a
 * double-click opens the line's voucher.
 */
public abstract class ItemIO_ByDate extends InvReport {

	private final long itemId;
	private InvStock item = new InvStock();
	private ArrayList<InvVoucher> list = new ArrayList<>(), opList = new ArrayList<>();

	public ItemIO_ByDate(long itemId) {
		super("INWARD AND OUTWARD OF ITEM", "-MASTER ID", "-VCH GROUP", "DATE", "VOUCHER", "VCH NO", "PARTY",
				"BATCH NO", "RATE", "INWARD", "OUTWARD", "BALANCE");
		this.itemId = itemId;
		addPeriodPickers();
		addPrint(() -> printRpt(getTitle(), item.getItemName(), "inv_stockio_item"));
		keys().onENTER(this::openSelected);
		getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && getTable().getSelectedRow() >= 0)
					openSelected();
			}
		});
		whenBuilt(() -> {
			setColumns();
			loadData();
		});
	}

	private void openSelected() {
		openVoucher(getLong(0), (int) getLong(1));
	}

	@Override
	protected void onPeriodChange() {
		loadData();
	}

	public abstract void loadData();

	public abstract void openVoucher(long masterId, int vchGroup);

	public void setColumns() {
		setTColumns(getTColumns());
	}

	public long getItemId() {
		return itemId;
	}

	/** The item and its stored opening stock. */
	public void setItem(InvStock item) {
		this.item = item;
		setHeadline("INWARD AND OUTWARD OF ITEM", item.getItemName());
	}

	/** The lines of the period. */
	public void setItemList(ArrayList<InvVoucher> list) {
		this.list = list;
	}

	/** The lines before the period. */
	public void setOpList(ArrayList<InvVoucher> opList) {
		this.opList = opList;
	}

	private double opening() {
		double op = item.getOpeningStock();
		for (InvVoucher v : opList)
			op += v.getQntyIn() - v.getQntyOut();
		return op;
	}

	public void setTableItems() {
		double[] bal = { opening() };
		fill(list, (v, sl) -> new Object[] { v.getMasterId(), v.getVchGroup(), RowsReport.date(v.getVchDate()),
				v.getVchType(), v.getVchNo(), v.getLedgerName(), v.getBatchNo(), Decimals.get2(v.getPrice()),
				qty(v.getQntyIn(), item), qty(v.getQntyOut(), item), qty(bal[0] += v.getQntyIn() - v.getQntyOut(), item) });
	}

	/** Rebuilds the balances from the opening and shows opening + inward − outward = closing. */
	public void setTotals() {
		setTableItems();
		double op = opening(), in = 0, out = 0;
		for (InvVoucher v : list) {
			in += v.getQntyIn();
			out += v.getQntyOut();
		}
		setTotals("OPENING: " + qty(op, item) + "    INWARD: " + qty(in, item) + "    OUTWARD: " + qty(out, item)
				+ "    CLOSING: " + qty(op + in - out, item));
	}

}
