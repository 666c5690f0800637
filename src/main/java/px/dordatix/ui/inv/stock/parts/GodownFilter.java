package px.dordatix.ui.inv.stock.parts;

/**
 * Receives the godown chosen in a Godown_Filter.
 */
public interface GodownFilter {

	void loadGodownData(long godownId);
}
