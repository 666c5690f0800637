package px.dordatix.ui.inv.entr;

import com.dordatix.desktop.db2.query.DbLoader;

import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.master.InventoryLoader;
import px.dordatix.db.db.inv.master.InventorySave;
import px.dordatix.db.db.inv.price.PriceSave;
import px.dordatix.db.models.inv.InvMaster;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.ui.inv.master.entr.Inv__Masters;

/**
 * Changes an item master. The tax and unit conversion apply to every price row of the item, whose
 * figures without tax and per alt unit are worked out again.
 */
public class Inventory_Updater extends Inv__Masters {

	private final long itemId;

	public Inventory_Updater(long itemId) {
		super("UPDATE ITEM");
		this.itemId = itemId;
		button("Save", this::save);
	}

	@Override
	protected void load() {
		showMaster(new InventoryLoader().getMaster(itemId), new InventoryLoader().getInventory(itemId).getTaxClass());
	}

	void save() {
		InvMaster m = readMaster(new InventoryLoader().getMaster(itemId));
		Statutory tax = selectedTax();
		DbLoader.transaction(() -> {
			new InventorySave().update(m);
			DbLoader db = new DbLoader();
			db.setQuery("SELECT * FROM INVENTORY_PRICE WHERE INV_ID = ?");
			db.bindParam(itemId);
			for (InvPrice p : db.getList(InvPrice.class)) {
				Update_Pricing.fill(p, m.getUnitConversion(), tax, p.getMrp(), p.getCostWithTax(), p.getPriceWithTax());
				new PriceSave(p).insert();
			}
		});
		message.setText("Saved");
	}
}
