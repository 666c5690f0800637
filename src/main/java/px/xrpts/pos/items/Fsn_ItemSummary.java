package px.xrpts.pos.items;

/**
 * The per-item summary of the other version's screens, as ItemSummary.
 */
public abstract class Fsn_ItemSummary extends ItemSummary {
}
