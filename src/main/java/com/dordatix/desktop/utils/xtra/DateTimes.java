package com.dordatix.desktop.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text of the application, "dd-MM-yyyy" everywhere.
 */
public class DateTimes {

	public static final String FORMAT = "dd-MM-yyyy";

	public String getStrDate(long millis) {
		return new SimpleDateFormat(FORMAT).format(new Date(millis));
	}

}
