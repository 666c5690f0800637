/*
 * Drives DbConsole through an update, a query and invalid SQL, checking the message line and the
 * result table after each. The seeded USERS table must hold exactly one ADMIN row, since the
 * update reports one changed row.
 */
package dev.lconsole.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.db2.query.DbLoader;

class DbConsoleTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:dbconsole");
	}

	@Test
	void consoleAnswersQueriesAndUpdatesAndReportsBadSql() {
		DbConsole c = new DbConsole();
		c.run("UPDATE USERS SET ACCESS = 'USER' WHERE USER_NAME = 'ADMIN'");
		assertEquals("1 row(s) changed", c.message.getText());
		c.run("SELECT USER_NAME, ACCESS FROM USERS");
		assertEquals("1 row(s)", c.message.getText());
		// Column indexes start at 0, so ACCESS is the second selected column.
		assertEquals("ACCESS", c.result.getColumnName(1));
		assertEquals("USER", c.result.getValueAt(0, 1));
		c.run("SELECT NOTHING FROM NOWHERE");
		// A failed statement leaves an empty result, and the message carries the database error
		// naming the missing table.
		assertEquals(0, c.result.getRowCount());
		assertTrue(c.message.getText().contains("NOWHERE"), c.message.getText());
	}

}
