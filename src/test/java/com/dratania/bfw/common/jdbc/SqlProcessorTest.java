/*
 * Tests SqlProcessor against an in-memory H2 database. The subclass hands out connections through
 * a proxy that records every prepared statement, and counts connections taken, freed and returned
 * with statements still open. After each test every connection must have come back with nothing
 * left open. JDBC failures reach the tests as a JdbcException with the key "jdbc:error". Test code
 * catches it through refused and wrap.
 */
package com.dratania.bfw.common.jdbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SqlProcessorTest {

	/**
	 * The application's part: connections to an in-memory H2 database, counted as they come back
	 * with the statements still open on them.
	 */
	private static class H2SqlProcessor extends SqlProcessor {
		/**
		 * Counters read by everyConnectionCameBack after each test.
		 */
		int taken;
		int freed;
		int leftOpen;
		List statements = new ArrayList();

		public Connection getConnection() throws JdbcException {
			try {
				taken++;
				// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connection
				// closes, so the table persists from one connection to the next.
				final Connection connection = DriverManager.getConnection("jdbc:h2:mem:sqlprocessor;DB_CLOSE_DELAY=-1");
				return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class },
						new InvocationHandler() {
							public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
								try {
									// Every call is forwarded to the real connection, and
									// statements from prepareStatement are recorded. Unwrapping
									// InvocationTargetException lets the processor see the
									// SQLException itself.
									Object result = method.invoke(connection, args);
									if (method.getName().equals("prepareStatement")) {
										statements.add(result);
									}
									return result;
								} catch (InvocationTargetException e) {
									throw e.getCause();
								}
							}
						});
			} catch (SQLException e) {
				throw new JdbcException("jdbc:error", e);
			}
		}

		public void freeConnection(Connection connection) {
			try {
				// Counts recorded statements still open when the connection is returned, then
				// clears the list for the next connection.
				for (Iterator it = statements.iterator(); it.hasNext();) {
					if (!((Statement) it.next()).isClosed()) {
						leftOpen++;
					}
				}
				statements.clear();
				connection.close();
				freed++;
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * JUnit creates a new test instance per test method, so each test starts from zeroed counters.
	 */
	private H2SqlProcessor _processor = new H2SqlProcessor();

	@Before
	public void createTable() throws Exception {
		// Dropping and recreating the table gives every test the same three rows: balances 10, 20
		// and 30, with the third code null.
		_processor.doUpdate(new SqlUpdate("DROP TABLE IF EXISTS account", null));
		_processor.doUpdate(new SqlUpdate(
				"CREATE TABLE account (id INT PRIMARY KEY, name VARCHAR(20), balance DOUBLE, code CHAR(4))", null));
		_processor.doBatchUpdates("INSERT INTO account VALUES (?, ?, ?, ?)", new Object[][] {
				{ Integer.valueOf(1), "ann", Double.valueOf(10), "a" }, { Integer.valueOf(2), "bob", Double.valueOf(20), "b" },
				{ Integer.valueOf(3), "cy", Double.valueOf(30), null } });
	}

	@After
	public void everyConnectionCameBack() {
		assertEquals(_processor.taken, _processor.freed);
		assertEquals(0, _processor.leftOpen);
	}

	private static SqlQuery query(String sql, Object[] args) {
		return new SqlQuery(sql, args);
	}

	private static SqlUpdate update(String sql, Object[] args) {
		return new SqlUpdate(sql, args);
	}

	private static Object[] args(Object a) {
		return new Object[] { a };
	}

	private Object balance(int id) throws Exception {
		return _processor.doSingleValueQuery(query("SELECT balance FROM account WHERE id = ?", args(Integer.valueOf(id))));
	}

	/**
	 * Passes only if the call fails with a JdbcException keyed "jdbc:error". wrap carries that
	 * checked exception out of Runnable inside an IllegalStateException.
	 */
	private static void refused(Runnable call) {
		try {
			call.run();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("jdbc:error", ((JdbcException) e.getCause()).getMessageKey());
		}
	}

	private interface Call {
		void run() throws JdbcException;
	}

	private static Runnable wrap(final Call call) {
		return new Runnable() {
			public void run() {
				try {
					call.run();
				} catch (JdbcException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}

	@Test
	public void queriesRowsAsMapsWithTheirTypes() throws Exception {
		// Without type codes, rows are maps keyed by H2's upper-case column labels. CHAR(4) values
		// come back padded, as in "a   ", and a null CHAR comes back as "".
		ArrayList rows = _processor.doArrayListQuery(query("SELECT id, name, balance, code FROM account ORDER BY id", null));
		assertEquals(3, rows.size());
		Map first = (Map) rows.get(0);
		assertEquals(Integer.valueOf(1), first.get("ID"));
		assertEquals("ann", first.get("NAME"));
		assertEquals(Double.valueOf(10), first.get("BALANCE"));
		assertEquals("a   ", first.get("CODE"));
		assertEquals("", ((Map) rows.get(2)).get("CODE"));

		// With type codes and key names given, rows use the given keys, code comes back as "b"
		// without padding, and setMaxRows(2) keeps two of the matching rows.
		SqlQuery keyed = new SqlQuery("SELECT id, code FROM account WHERE id > ? ORDER BY id", args(Integer.valueOf(0)),
				new char[] { '_', 'S' }, new String[] { "id", "code" });
		keyed.setMaxRows(2);
		rows = _processor.doArrayListQuery(keyed);
		assertEquals(2, rows.size());
		assertEquals(Integer.valueOf(2), ((Map) rows.get(1)).get("id"));
		assertEquals("b", ((Map) rows.get(1)).get("code"));

		refused(wrap(new Call() {
			public void run() throws JdbcException {
				// A single type code for a two-column query is refused.
				_processor.doArrayListQuery(new SqlQuery("SELECT id, name FROM account", null, new char[] { 'i' }));
			}
		}));
	}

	@Test
	public void queriesTheFirstRowOrValue() throws Exception {
		SqlQuery byName = query("SELECT id, name FROM account WHERE name LIKE ? ORDER BY id", args("%y%"));
		// The map and array forms both return the first matching row, "cy". A query matching
		// nothing yields null from all three single-result methods.
		HashMap row = _processor.doHashMapQuery(byName);
		assertEquals("cy", row.get("NAME"));
		assertArrayEquals(new Object[] { Integer.valueOf(3), "cy" }, _processor.doSingleRowQuery(byName));
		SqlQuery none = query("SELECT id FROM account WHERE name = ?", args("zed"));
		assertNull(_processor.doHashMapQuery(none));
		assertNull(_processor.doSingleRowQuery(none));
		assertNull(_processor.doSingleValueQuery(none));
		assertEquals(Double.valueOf(20), balance(2));

		// The trailing 1 limits the result to one row, returned as an Object[] in column order.
		ArrayList rows = _processor.doQuery(new SqlQuery("SELECT name, balance FROM account ORDER BY id", null,
				new char[] { 's', 'o' }, 1));
		assertEquals(1, rows.size());
		assertArrayEquals(new Object[] { "ann", Double.valueOf(10) }, (Object[]) rows.get(0));
	}

	@Test
	public void updatesAllOrNothing() throws Exception {
		// Ids 1 and 2 match, giving a count of 2 and balances of 11 and 21.
		assertEquals(2, _processor.doUpdate(update("UPDATE account SET balance = balance + 1 WHERE id < ?", args(Integer.valueOf(3)))));
		// The second update changes no row. The results 1, 0, 0 and the unchanged balance of 11
		// for id 1 show the group is undone and the third update not run.
		int[] results = _processor.doUpdates(new SqlUpdate[] {
				update("UPDATE account SET balance = 0 WHERE id = ?", args(Integer.valueOf(1))),
				update("UPDATE account SET balance = 0 WHERE id = ?", args(Integer.valueOf(9))),
				update("UPDATE account SET balance = 0 WHERE id = ?", args(Integer.valueOf(2))) });
		assertArrayEquals(new int[] { 1, 0, 0 }, results);
		assertEquals(Double.valueOf(11), balance(1));

		// Blind updates go on past a zero-row update, so id 1's balance really becomes 0.
		assertArrayEquals(new int[] { 1, 0 }, _processor.doBlindUpdates(new SqlUpdate[] {
				update("UPDATE account SET balance = 0 WHERE id = ?", args(Integer.valueOf(1))),
				update("UPDATE account SET balance = 0 WHERE id = ?", args(Integer.valueOf(9))) }));
		assertEquals(Double.valueOf(0), balance(1));

		refused(wrap(new Call() {
			public void run() throws JdbcException {
				_processor.doBlindUpdates(new SqlUpdate[] {
						update("UPDATE account SET balance = 5 WHERE id = ?", args(Integer.valueOf(2))),
						update("UPDATE missing SET x = 1", null) });
			}
		}));
		// The failing statement undoes the first update too, so id 2 keeps 21.
		assertEquals(Double.valueOf(21), balance(2));
	}

	@Test
	public void batchesRowsFromArraysAndLists() throws Exception {
		ArrayList rows = new ArrayList();
		rows.add(new Object[] { Integer.valueOf(4), "dee" });
		rows.add(new Object[] { Integer.valueOf(5), "eve" });
		// Rows may be given as a list of arrays. The count of 5 comes back from H2 as a Long.
		assertArrayEquals(new int[] { 1, 1 }, _processor.doBatchUpdates("INSERT INTO account (id, name) VALUES (?, ?)", rows));
		assertEquals(Long.valueOf(5), _processor.doSingleValueQuery(query("SELECT COUNT(*) FROM account", null)));
		refused(wrap(new Call() {
			public void run() throws JdbcException {
				// Reusing primary key 1 fails the batch.
				_processor.doBatchUpdates("INSERT INTO account (id) VALUES (?)", new Object[][] { { Integer.valueOf(1) } });
			}
		}));
	}

	@Test
	public void updatesOnlyWhenTheConditionFindsARow() throws Exception {
		SqlQuery hasAnn = query("SELECT id FROM account WHERE name = ?", args("ann"));
		SqlQuery hasZed = query("SELECT id FROM account WHERE name = ?", args("zed"));
		SqlUpdate credit = update("UPDATE account SET balance = balance + 1 WHERE id = ?", args(Integer.valueOf(1)));
		SqlUpdate creditNobody = update("UPDATE account SET balance = balance + 1 WHERE id = ?", args(Integer.valueOf(9)));

		// The update runs only when the condition finds a row: 10 becomes 11 for "ann", and "zed"
		// leaves it alone.
		assertEquals(1, _processor.doConditionalUpdate(hasAnn, credit));
		assertEquals(0, _processor.doConditionalUpdate(hasZed, credit));
		assertEquals(Double.valueOf(11), balance(1));

		assertArrayEquals(new int[] { 1 }, _processor.doConditionalUpdate(hasAnn, new SqlUpdate[] { credit }));
		// 862 raises 11 to 12. Here the zero-row creditNobody undoes the whole group, so the
		// balance stays 12 despite the result 1, 0.
		assertArrayEquals(new int[] { 1, 0 }, _processor.doConditionalUpdate(hasAnn, new SqlUpdate[] { credit, creditNobody }));
		assertArrayEquals(new int[] { 0 }, _processor.doConditionalUpdate(hasZed, new SqlUpdate[] { credit }));
		assertEquals(Double.valueOf(12), balance(1));

		// The blind form keeps the credit despite creditNobody changing nothing, raising 12 to 13.
		assertTrue(_processor.doConditionalBlindUpdate(hasAnn, new SqlUpdate[] { credit, creditNobody }));
		assertFalse(_processor.doConditionalBlindUpdate(hasZed, new SqlUpdate[] { credit }));
		assertEquals(Double.valueOf(13), balance(1));

		// a condition that finds no row undoes the groups run before it
		assertFalse(_processor.doMultiConditionsBlindUpdates(new SqlQuery[] { hasAnn, hasZed, hasAnn },
				new SqlUpdate[][] { { credit }, { credit }, { credit } }));
		assertEquals(Double.valueOf(13), balance(1));
		// Both conditions find "ann", so both groups run and 13 becomes 15.
		assertTrue(_processor.doMultiConditionsBlindUpdates(new SqlQuery[] { hasAnn, hasAnn },
				new SqlUpdate[][] { { credit }, { credit } }));
		assertEquals(Double.valueOf(15), balance(1));

		refused(wrap(new Call() {
			public void run() throws JdbcException {
				// An unknown column in the condition query is refused even with no updates.
				_processor.doConditionalUpdate(query("SELECT nothing FROM account", null), new SqlUpdate[0]);
			}
		}));
	}

	@Test
	public void countsPlaceholdersAgainstArguments() {
		// validate compares placeholders with arguments: two with two passes, one with none fails,
		// none with one fails, and none with none passes.
		assertTrue(update("UPDATE account SET name = ? WHERE id = ?", new Object[] { "a", Integer.valueOf(1) }).validate());
		assertFalse(update("UPDATE account SET name = ?", null).validate());
		assertFalse(query("SELECT id FROM account", args("x")).validate());
		assertTrue(query("SELECT id FROM account", null).validate());
	}
}
