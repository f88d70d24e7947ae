package com.dratania.bfw.common.jdbc;

import java.sql.Connection;

/**
 * Each connection obtained from getConnection is meant to be returned through freeConnection.
 */
public interface DBConnection {
    /**
     * Gets a connection from the connection pool.
     */
    public Connection getConnection() throws JdbcException;

    /**
     * Return the passed connection back to the connection pool.
     */
    public void freeConnection(Connection con);
}
