package px.xrpts.inv.rol.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import px.dordatix.db.db.inv.InvSql;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

/**
 * Re-order level: the items whose closing stock is at or below their re-order level.
 */
public class Reorder_Level extends InvReport {

	public Reorder_Level() {
		this("RE-ORDER LEVEL");
	}

	Reorder_Level(String title) {
		super(title, "-ITEM ID", "SL", "ITEM CODE", "ITEM NAME", "GROUP", "STOCK", "RE-ORDER LEVEL", "RE-ORDER QTY");
		addPrint(() -> printRpt(getTitle(), "", "inv_reorder"));
		whenBuilt(() -> {
			setTColumns(getTColumns());
			load(this::rows, rows -> fill(rows, (r, sl) -> {
				InvStock s = (InvStock) r[0];
				return new Object[] { s.getInvId(), sl, s.getItemCode(), s.getItemName(), s.getGroupName(),
						qty(s.getClosingStock(), s), qty((Double) r[1], s), qty((Double) r[2], s) };
			}));
		});
	}

	/** Whether the item is listed, from its stock, re-order level and re-order quantity. */
	boolean keep(double stock, double level, double qnty) {
		return level > 0 && stock <= level;
	}

	/** {item stock, re-order level, re-order quantity} of the items listed. */
	private ArrayList<Object[]> rows() {
		Map<Long, double[]> levels = new HashMap<>();
		InvSql.query("SELECT ID, REORDER_LEVEL, REORDER_QNTY FROM INVENTORY_MASTER WHERE REORDER_LEVEL > ? OR "
				+ "REORDER_QNTY > ?", 0, 0).getList(rs -> levels.put(rs.getLong(1),
						new double[] { rs.getDouble(2), rs.getDouble(3) }));
		ArrayList<Object[]> rows = new ArrayList<>();
		for (InvStock s : new ClosingStockLoader().getClosingStock()) {
			double[] l = levels.getOrDefault(s.getInvId(), new double[2]);
			if (keep(s.getClosingStock(), l[0], l[1]))
				rows.add(new Object[] { s, l[0], l[1] });
		}
		return rows;
	}

}
