package px.dordatix.db.db.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;

/**
 * Item stock for the stock summary, negative stock and statement screens: the item rows of
 * ClosingStockLoader. A publisher is the brand of a book.
 */
public class Stock_ListLoader {

	private final ClosingStockLoader loader = new ClosingStockLoader();

	public ArrayList<InvStock> getItemSummary() {
		return loader.getClosingStock();
	}

	/** Items whose closing stock is below qty. */
	public ArrayList<InvStock> getLowStock(int qty) {
		return loader.items(" WHERE X.CLOSING_STOCK < ?", qty);
	}

	public ArrayList<InvStock> loadItemByBrand(long brandId) {
		return loader.getClosingStock_FilterBrand(brandId);
	}

	public ArrayList<InvStock> loadItemByCategory(long categoryId) {
		return loader.getClosingStock_FilterCats(categoryId);
	}

	public ArrayList<InvStock> loadItemByPublisher(long publisherId) {
		return loader.getClosingStock_FilterBrand(publisherId);
	}

}
