package com.dratania.bfw.service.jdbc;

import java.sql.Connection;

/**
 * To provide database connection.
 * 
 */
public interface ConnectionProvider {
	
	/**
	 * @return a new connection
	 * @throws SqlException
	 */
	public Connection getConnection() throws SqlException;

	/**
	 * @param connection to be closed
	 * @throws SqlException
	 */
	public void closeConnection(Connection connection) throws SqlException;
}
