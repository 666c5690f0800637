package px.dordatix.db.db.inv.category;

import java.util.Optional;

import px.dordatix.db.models.inv.InvCategory;

/**
 * A category by id (the lookup of CategoryLoader).
 */
public class CatsLoader {

	public Optional<InvCategory> getById(long id) {
		return new CategoryLoader().getById(id);
	}

}
