package px.dordatix.db.db.pos.items;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;

/**
 * The per-item summary of a voucher group, as VchItem_SummaryList.
 */
public class Fsn_ItemSummaryList extends VchItem_SummaryList {
}
