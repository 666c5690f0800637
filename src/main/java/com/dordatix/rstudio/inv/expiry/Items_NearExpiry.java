package com.dordatix.rstudio.inv.expiry;

import javax.swing.JSpinner;

/**
 * Near expiry items: the batches that expire within the days chosen (30 at first), by expiry
 * date.
 */
public class Items_NearExpiry extends Items_Expiry_All {

	private final JSpinner days = addTool("EXPIRING WITHIN DAYS", new JSpinner());

	public Items_NearExpiry() {
		super("NEAR EXPIRY ITEMS");
		days.setValue(30);
		days.addChangeListener(e -> loadData());
	}

	@Override
	long[] range(long now) {
		return new long[] { now, now + (Integer) days.getValue() * 86_400_000L };
	}

}
