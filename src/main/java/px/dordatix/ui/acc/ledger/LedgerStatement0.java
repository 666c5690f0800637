package px.dordatix.ui.acc.ledger;

/**
 * Picks the ledger whose statement to open (Enter).
 */
public class LedgerStatement0 extends Ledger_ViewAll {

	public LedgerStatement0() {
		super("LEDGER STATEMENTS");
	}

}
