package com.dordatix.desktop.db2.query;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one JDBC helper. A query is set, its parameters are bound in order, and the result is read
 * as a single value or as a list of beans whose setters match the column labels (ITEM_CODE →
 * setItemCode). The company database is an embedded H2 database whose URL comes from the system
 * property "dordatix.db.url"; a new database gets the schema of /db/schema.sql.
 */
public class DbLoader {

	public static final String URL_PROPERTY = "dordatix.db.url";
	public static final String DEFAULT_URL = "jdbc:h2:./companies/default/dordatix";

	private static String url;
	private static Connection keeper;
	private static final ThreadLocal<Connection> TX = new ThreadLocal<>();

	private String query;
	private final ArrayList<Object> params = new ArrayList<>();

	/** A unit of work that runs on one connection inside a transaction. */
	public interface Work {
		void run() throws Exception;
	}

	/** Maps the current row of a result set. */
	public interface Row<T> {
		T map(ResultSet rs) throws SQLException;
	}

	public void setQuery(String query) {
		this.query = query;
		params.clear();
	}

	public void bindParam(Object value) {
		params.add(value);
	}

	/** The value of the first row, 0 when there is no row. */
	public long getLongValue(int column) {
		Object v = getValue(column);
		return v == null ? 0 : ((Number) v).longValue();
	}

	/** The value of the first row, 0 when there is no row. */
	public double getDoubleValue(int column) {
		Object v = getValue(column);
		return v == null ? 0 : ((Number) v).doubleValue();
	}

	/** The value of the first row, null when there is no row. */
	public String getStringValue(int column) {
		Object v = getValue(column);
		return v == null ? null : v.toString();
	}

	private Object getValue(int column) {
		ArrayList<Object> l = getList(rs -> rs.getObject(column));
		return l.isEmpty() ? null : l.get(0);
	}

	public <T> ArrayList<T> getList(Row<T> row) {
		return run(c -> {
			try (PreparedStatement ps = prepare(c); ResultSet rs = ps.executeQuery()) {
				ArrayList<T> list = new ArrayList<>();
				while (rs.next())
					list.add(row.map(rs));
				return list;
			}
		});
	}

	/** Every row as a new bean of the type, filled through the setters that match the labels. */
	public <T> ArrayList<T> getList(Class<T> type) {
		return getList(rs -> fill(rs, type));
	}

	/** The first row as a bean, or a new empty bean when there is no row. */
	public <T> T getItem(Class<T> type) {
		ArrayList<T> l = getList(type);
		if (!l.isEmpty())
			return l.get(0);
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs an insert, update or delete; gives the number of rows changed. */
	public int execute() {
		return run(c -> {
			try (PreparedStatement ps = prepare(c)) {
				return ps.executeUpdate();
			}
		});
	}

	/**
	 * Writes the bean into the table, inserting or replacing the row with the same ID. Every
	 * column of the table that has a getter on the bean is written.
	 */
	public static void save(String table, Object bean) {
		Map<String, Object> values = new LinkedHashMap<>();
		Map<String, Method> getters = accessors(bean.getClass(), "get", "is");
		DbLoader cols = new DbLoader();
		cols.setQuery("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ? ORDER BY ORDINAL_POSITION");
		cols.bindParam(table);
		for (String col : cols.getList(rs -> rs.getString(1))) {
			Method g = getters.get(col.replace("_", "").toUpperCase());
			if (g == null)
				continue;
			try {
				values.put(col, g.invoke(bean));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		DbLoader db = new DbLoader();
		db.setQuery("MERGE INTO " + table + " (" + String.join(", ", values.keySet()) + ") KEY (ID) VALUES ("
				+ String.join(", ", java.util.Collections.nCopies(values.size(), "?")) + ")");
		values.values().forEach(db::bindParam);
		db.execute();
	}

	/**
	 * Runs the work in one transaction: every DbLoader used by it on this thread shares the
	 * connection, and nothing is kept when it throws.
	 */
	public static void transaction(Work work) {
		if (TX.get() != null) {
			run(c -> {
				work.run();
				return null;
			});
			return;
		}
		try (Connection c = getConnection()) {
			c.setAutoCommit(false);
			TX.set(c);
			try {
				work.run();
				c.commit();
			} catch (Exception e) {
				c.rollback();
				throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
			} finally {
				TX.remove();
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The URL of the company database in use. */
	public static synchronized String getUrl() {
		if (url == null)
			url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
		return url;
	}

	/**
	 * Opens the company database, creating it with the schema when it is new. Another URL closes
	 * the one in use first.
	 */
	public static synchronized void open(String newUrl) {
		close();
		url = newUrl;
		open();
	}

	public static synchronized void open() {
		if (keeper != null)
			return;
		try {
			keeper = DriverManager.getConnection(getUrl(), "sa", "");
			try (ResultSet rs = keeper.getMetaData().getTables(null, null, "APP_PREFERENCE", null)) {
				if (!rs.next())
					keeper.createStatement().execute("RUNSCRIPT FROM 'classpath:/db/schema.sql'");
			}
		} catch (SQLException e) {
			keeper = null;
			throw new IllegalStateException("Cannot open the company database " + getUrl(), e);
		}
	}

	public static synchronized void close() {
		if (keeper == null)
			return;
		try {
			keeper.close();
		} catch (SQLException e) {
			// already closed
		}
		keeper = null;
	}

	/** A new connection to the company database; the caller closes it. */
	public static Connection getConnection() throws SQLException {
		open();
		return DriverManager.getConnection(getUrl(), "sa", "");
	}

	private interface Call<T> {
		T call(Connection c) throws Exception;
	}

	private static <T> T run(Call<T> call) {
		try {
			Connection tx = TX.get();
			if (tx != null)
				return call.call(tx);
			try (Connection c = getConnection()) {
				return call.call(c);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private PreparedStatement prepare(Connection c) throws SQLException {
		PreparedStatement ps = c.prepareStatement(query);
		for (int i = 0; i < params.size(); i++)
			ps.setObject(i + 1, params.get(i));
		return ps;
	}

	private static final Map<Class<?>, Map<String, Method>> SETTERS = new HashMap<>();

	private static synchronized Map<String, Method> accessors(Class<?> type, String... prefixes) {
		Map<String, Method> m = new HashMap<>();
		for (Method method : type.getMethods()) {
			for (String p : prefixes) {
				int args = p.equals("set") ? 1 : 0;
				if (method.getName().startsWith(p) && method.getParameterCount() == args)
					m.putIfAbsent(method.getName().substring(p.length()).toUpperCase(), method);
			}
		}
		return m;
	}

	private static <T> T fill(ResultSet rs, Class<T> type) throws SQLException {
		Map<String, Method> setters;
		synchronized (SETTERS) {
			setters = SETTERS.computeIfAbsent(type, t -> accessors(t, "set"));
		}
		try {
			T bean = type.getDeclaredConstructor().newInstance();
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				Method s = setters.get(md.getColumnLabel(i).replace("_", "").toUpperCase());
				if (s == null)
					continue;
				Class<?> p = s.getParameterTypes()[0];
				Object v;
				if (p == long.class)
					v = rs.getLong(i);
				else if (p == int.class)
					v = rs.getInt(i);
				else if (p == double.class)
					v = rs.getDouble(i);
				else if (p == boolean.class)
					v = rs.getBoolean(i);
				else if (p == String.class)
					v = rs.getString(i) == null ? "" : rs.getString(i);
				else
					v = rs.getObject(i, p);
				s.invoke(bean, v);
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new SQLException("Cannot fill " + type.getSimpleName(), e);
		}
	}

}
