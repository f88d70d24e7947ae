package com.dratania.bfw.service.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * An interface used by the executeQuery method class to handle the result set
 * from a query.  This interface is used to hide the JDBC logic required to
 * launch queries with the executeQuery method and handle their
 * results.
 */
public interface ResultSetHandler {

	/**
	 * <code> NO_MAX_ROWS </code> means no limit on the number of rows.
	 */
	public static int NO_MAX_ROWS = -1;
	
	/**
	 * <p>
	 * Executes the SQL query and handle the result set.
	 * </p>
	 * @param rs
	 * @param maxRow
	 * @return An object generated from the result set.
	 * @throws SQLException
	 */
	public Object handle(ResultSet rs, int maxRow) throws SQLException;

}
