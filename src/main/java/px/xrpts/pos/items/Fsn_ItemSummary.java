package px.xrpts.pos.items;

/**
 * The per-item summary of the com.dordatix.fsn sale screens: ItemSummary as it is.
 */
public abstract class Fsn_ItemSummary extends ItemSummary {
}
