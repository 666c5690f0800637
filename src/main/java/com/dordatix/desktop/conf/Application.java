package com.dordatix.desktop.conf;

/**
 * The signed-in user of this session. The start sets these before any window is built.
 */
public class Application {

	public static String USERNAME;
	/** "ADMIN" may sell below the stored price; never null once the start ran. */
	public static String ACCESS;
	public static long DORDATIX_USER_ID;

}
