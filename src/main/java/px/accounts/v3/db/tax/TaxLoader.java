package px.accounts.v3.db.tax;

import java.util.Optional;

import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.InvSql;

/**
 * Finds a tax class.
 */
public class TaxLoader {

	/** The tax class whose integrated rate is that percentage; empty when there is none. */
	public Optional<Statutory> byPercentage(double integratedPct) {
		return InvSql.query("SELECT * FROM STATUTORY WHERE INTEGRATED_TAX = ? ORDER BY ID", integratedPct)
				.getList(Statutory.class).stream().findFirst();
	}

}
