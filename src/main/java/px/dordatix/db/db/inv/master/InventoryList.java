package px.dordatix.db.db.inv.master;

/**
 * The item list of the Excel template: InvMinList.all(), one row per item.
 */
public class InventoryList extends InvMinList {
}
