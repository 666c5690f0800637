package px.xrpts.inv.stock;

import javax.swing.JSpinner;

/**
 * Items whose closing stock is below a threshold, 1 at first (zero and negative stock).
 */
public abstract class Negative_Stocks extends ItemStocks {

	public Negative_Stocks() {
		super("NEGATIVE AND ZERO STOCK");
		JSpinner below = addTool("STOCK BELOW", new JSpinner());
		below.setValue(1);
		below.addChangeListener(e -> loadAll((Integer) below.getValue()));
		addPrint(() -> printRpt(getTitle(), "", "inv_closing_stock"));
		whenBuilt(() -> {
			setColumns();
			loadAll(1);
		});
	}

	public abstract void loadAll(int qnty);

	public abstract void setColumns();

}
