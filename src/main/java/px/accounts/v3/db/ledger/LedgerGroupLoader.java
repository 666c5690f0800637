package px.accounts.v3.db.ledger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;

import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3.models.Ledgers;

/**
 * Reads, saves and deletes the ledger groups, and totals their ledgers.
 */
public class LedgerGroupLoader {

	public ArrayList<LedgerGroup> all() {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT * FROM LEDGER_GROUPS ORDER BY GROUP_NAME");
		return db.getList(LedgerGroup.class);
	}

	/** Inserts the group (id 0 draws a new id) or replaces the one with its id; gives the id. */
	public long save(LedgerGroup g) {
		if (g.getId() == 0)
			g.setId(AutoIncrement.get().getId());
		DbLoader.save("LEDGER_GROUPS", g);
		return g.getId();
	}

	/** Deletes the group unless a ledger is in it; tells whether it was deleted. */
	public boolean delete(long groupId) {
		DbLoader db = new DbLoader();
		db.setQuery("DELETE FROM LEDGER_GROUPS WHERE ID = ? AND NOT EXISTS (SELECT 1 FROM LEDGERS WHERE GROUP_ID = ?)");
		db.bindParam(groupId);
		db.bindParam(groupId);
		return db.execute() > 0;
	}

	/** Each group with the totals of its ledgers' balances for the period. */
	public ArrayList<LedgerGroup> summary(long from, long to) {
		LinkedHashMap<Long, LedgerGroup> groups = new LinkedHashMap<>();
		for (LedgerGroup g : all())
			groups.put(g.getId(), g);
		for (Ledgers l : new LedgerLoader().balances(from, to)) {
			LedgerGroup g = groups.get(l.getGroupId());
			if (g == null)
				continue;
			g.setOpening(g.getOpening() + l.getOpening());
			g.setDebit(g.getDebit() + l.getDebit());
			g.setCredit(g.getCredit() + l.getCredit());
		}
		return new ArrayList<>(groups.values());
	}

}
