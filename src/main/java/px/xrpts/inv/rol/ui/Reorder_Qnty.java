package px.xrpts.inv.rol.ui;

/**
 * Re-order quantity: the items that have a re-order quantity, with their stock and re-order level.
 */
public class Reorder_Qnty extends Reorder_Level {

	public Reorder_Qnty() {
		super("RE-ORDER QUANTITY");
	}

	@Override
	boolean keep(double stock, double level, double qnty) {
		return qnty > 0;
	}

}
