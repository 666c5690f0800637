package px.dordatix.db.db.inv.category;

import java.util.Optional;

import px.dordatix.db.models.inv.InvCategory;

/**
 * A group by id (the lookup of CategoryLoader); read it with getGroupName().
 */
public class GrpsLoader {

	public Optional<InvCategory> getById(long id) {
		return new CategoryLoader().getById(id);
	}

}
