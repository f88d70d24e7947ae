package com.dratania.bfw.common.jdbc;

import com.dratania.bfw.common.util.Misc;
import com.dratania.bfw.core.Constants;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class description(类描述):数据库操作
 *
 */
public abstract class SqlProcessor implements DBConnection {

    /**
     * getClass() names the log after the runtime subclass, so subclasses log under their own name.
     */
    protected Log logger = LogFactory.getLog(getClass());//定义log对象，子类可直接使用

    /**
     * Makes a series of database updates as predefined update types.
     * This method is not transactional so if an exception occurs during
     * processing some of the updates might have been performed and committed
     * and others might not.
     * <p>
     * Uses a PreparedStatement with addBatch() and executeBatch().
     * </p>
     *
     * @param expression SQL UPDATE, INSERT OR DELETE statement
     * @param pStandard  row and column data for the update statement
     * @return an array of ints, each element of which is the number of rows
     * affected for the update
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public int[] doBatchUpdates(String expression, Object[][] pStandard)
            throws JdbcException {
        // Binds each row of pStandard to the same statement and sends all rows as one batch. Any
        // failure is wrapped in JdbcException(Constants.JDBC_ERROR).
        Connection connection = null;
        connection = getConnection();

        int rows = pStandard.length;
        int results[] = new int[rows];
        PreparedStatement pstmt = null;
        try {
            pstmt = connection.prepareStatement(expression);

            // Parameters left unset in a row keep the values bound for the previous row, because
            // they are never cleared between addBatch calls. Rows may differ in length; parameter
            // j is taken from column j - 1 of the row.
            pstmt.clearBatch();
            for (int i = 0; i < rows; i++) {
                int cols = pStandard[i].length;
                for (int j = 1; j <= cols; j++) {
                    Object obj = pStandard[i][j - 1];
                    if (obj instanceof String) {
                        pstmt.setString(j, (String) obj);
                    } else if (obj instanceof Double) {
                        pstmt.setDouble(j, ((Double) obj).doubleValue());
                    } else if (obj instanceof Integer) {
                        pstmt.setInt(j, ((Integer) obj).intValue());
                    } else if (obj instanceof Boolean) {
                        pstmt.setBoolean(j, ((Boolean) obj).booleanValue());
                    } else if (obj instanceof Date) {
                        pstmt.setDate(j, (Date) obj);
                    } else if (obj == null) {
                        pstmt.setString(j, null);
                    } else {
                        // Types not matched above, Blob included, are bound with setObject.
                        pstmt.setObject(j, obj);
                    }
                } //for j;
                pstmt.addBatch();
            } //for i;
            // The preallocated array is replaced by the driver's per-row counts.
            results = pstmt.executeBatch();
        } catch (SQLException e) {
            logger.error("SQLException " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }

        return results;
    } //doBatchUpdates(String, Object[][]);
    /**
     * Same binding rules as the Object[][] overload. Every element of pStandard must be an
     * Object[], or the cast throws ClassCastException.
     */
    public int[] doBatchUpdates(String expression, ArrayList pStandard)
            throws JdbcException {
        Connection connection = null;
        connection = getConnection();

        int rows = pStandard.size();
        int results[] = new int[rows];
        PreparedStatement pstmt = null;
        try {
            pstmt = connection.prepareStatement(expression);

            pstmt.clearBatch();
            for (int i = 0; i < rows; i++) {
                Object row[] = (Object[]) (pStandard.get(i));
                int cols = row.length;
                for (int j = 1; j <= cols; j++) {
                    Object obj = row[j - 1];
                    if (obj instanceof String) {
                        pstmt.setString(j, (String) obj);
                    } else if (obj instanceof Double) {
                        pstmt.setDouble(j, ((Double) obj).doubleValue());
                    } else if (obj instanceof Integer) {
                        pstmt.setInt(j, ((Integer) obj).intValue());
                    } else if (obj instanceof Boolean) {
                        pstmt.setBoolean(j, ((Boolean) obj).booleanValue());
                    } else if (obj instanceof Date) {
                        pstmt.setDate(j, (Date) obj);
                    } else if (obj == null) {
                        pstmt.setString(j, null);
                    } else {
                        pstmt.setObject(j, obj);
                    }
                } //for j;
                pstmt.addBatch();
            } //for i;
            results = pstmt.executeBatch();
        } catch (SQLException e) {
            logger.error("SQLException " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }

        return results;
    } //doBatchUpdates(String, ArrayList);


    /**
     * Makes a series of updates in one transaction and commits once all have run.
     *
     * @param updates Data for insert/update/delete statements
     * @return the number of rows affected by each update
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public int[] doBlindUpdates(SqlUpdate updates[])
            throws JdbcException {
        // All updates share one transaction. Row counts of zero do not stop the series; only an
        // SQLException rolls everything back.
        Connection connection = getConnection();
        int results[] = new int[updates.length];
        PreparedStatement pstmt = null;
        boolean okay = false;

        try {
            connection.setAutoCommit(false);
            boolean done = false;

            // The loop makes updates.length + 1 passes. The last pass only sets okay, so reaching
            // the commit check without an SQLException always commits. An empty array commits
            // nothing and returns an empty result.
            for (int i = 0; !done; i++) {
                if (i < updates.length) {
                    //An sql exception will trap here.
                    if (pstmt != null) {
                        pstmt.close();
                    }
                    pstmt = prepare(connection, updates[i]);
                    int response = pstmt.executeUpdate();
                    results[i] = response;
                } else {
                    okay = true;
                    done = true;
                }
            } //for i
            // okay is always true here, because an SQLException skips this check entirely.
            if (okay) {
                connection.commit();
            } else {
                connection.rollback();
            }
        } catch (SQLException e) {
            logger.error("SQLException in doBlindUpdates(SqlUpdate[]): " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    // Auto-commit is restored before the connection goes back, so the next user of
                    // the connection gets the default mode. The connection goes back even if that
                    // fails.
                    connection.setAutoCommit(true);
                } catch (Exception e1) {
                }
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return results;
    } //doBlindUpdates(SqlUpdate[]);


    /**
     * Makes a series of updates using a previously established connection
     * The connection must not have autocommit set.
     *
     * @param updates    Data for insert/update/delete statements
     * @param connection a database connection
     * @throws com.dratania.bfw.common.jdbc.JdbcException if the connection has autocommit
     *                                                    or it is null or a sql exception occurs
     */
    private int[] blindUpdatesInTransaction(SqlUpdate updates[],
                                            Connection connection)
            throws JdbcException {
        // Preconditions: a non-null connection with auto-commit off. Either failure throws
        // JdbcException before any statement runs, and the connection is never freed here; the
        // caller keeps ownership of it.
        if (connection == null) {
            logger.error("Connection null in doBlindUpdates(SqlUpdate[], Connection) ");
            throw new JdbcException(Constants.JDBC_ERROR);
        }
        try {
            if (connection.getAutoCommit()) {
                logger.error("AutoCommit was true in doBlindUpdates(SqlUpdate[], Connection) ");
                throw new JdbcException(Constants.JDBC_ERROR);
            }
        } catch (SQLException e) {
            logger.error("getAutoCommit() in doBlindUpdates(SqlUpdate[], Connection) caused SQLException " + e.toString());
            throw new JdbcException(Constants.JDBC_ERROR, e);
        }
        int results[] = new int[updates.length];
        PreparedStatement pstmt = null;
        boolean okay = false;

        try {
            boolean done = false;

            for (int i = 0; !done; i++) {
                if (i < updates.length) {
                    //An sql exception will trap here.
                    if (pstmt != null) {
                        pstmt.close();
                    }
                    pstmt = prepare(connection, updates[i]);
                    int response = pstmt.executeUpdate();
                    results[i] = response;
                } else {
                    okay = true;
                    done = true;
                }
            } //for i
            if (okay) {
                // The caller commits, so it can still roll these updates back with its own work.
            } else {
                connection.rollback();
            }
        } catch (SQLException e) {
            logger.error("SQLException in doBlindUpdates(SqlUpdate[], Connection): " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
        }
        return results;
    } //blindUpdatesInTransaction(SqlUpdate[], Connection);

    /**
     * Makes a series of database updates as predefined update types
     * provided that a given query returns a row set that has at least one row.
     *
     * @param query   An SqlQuery
     * @param updates an array of SqlUpdate
     * @return an array of integers that counts the number of rows affected
     *         by each update in the array.
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public int[] doConditionalUpdate(SqlQuery query, SqlUpdate updates[])
            throws JdbcException {
        // Runs the updates only when the query returns a row; with no row, the returned array
        // holds all zeros.
        Connection connection = null;
        connection = getConnection();
        int results[] = new int[updates.length];
        PreparedStatement pstmt = null;

        try {
            // Auto-commit is turned off so that the condition query and the updates run on one
            // transaction. The finally block turns it back on before the connection is freed.
            connection.setAutoCommit(false);
            pstmt = prepare(connection, query);
            ResultSet rs = null;
            rs = pstmt.executeQuery();
            // updatesInTransaction commits or rolls back on its own. The commit or rollback below
            // runs afterwards, based on Misc.allNoneZeros over the per-statement row counts.
            if (rs.next()) {
                //updatesInTransaction takes charge if successful from here.
                results = updatesInTransaction(updates, connection);
                // A commit here happens only when Misc.allNoneZeros accepts the results array.
                // Otherwise the connection is rolled back.
                if (Misc.allNoneZeros(results)) {
                    connection.commit();
                } else {
                    connection.rollback();
                }
            } else //rs.next is false
            {
                connection.rollback();
            }
        } catch (SQLException e) {
            logger.error("SQLException in doConditionalUpdate(SqlQuery, SqlUpdate[]) " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    connection.setAutoCommit(true);
                } catch (Exception e1) {
                }
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return results;
    } //doConditionalUpdate(SqlQuery, SqlUpdate[]);


    /**
     * doBlindUpdates if a condition is satisfied
     *
     * @param query
     * @param updates
     * @return true if update occurred; false if not
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public boolean doConditionalBlindUpdate(SqlQuery query, SqlUpdate updates[])
            throws JdbcException {
        // Returns true only when the condition query returned at least one row and the updates ran
        // without an SQLException. No row means rollback and a false result.
        Connection connection = null;
        connection = getConnection();
        boolean retVal = false;
        PreparedStatement pstmt = null;
        try {
            connection.setAutoCommit(false);
            pstmt = prepare(connection, query);
            ResultSet rs = null;
            rs = pstmt.executeQuery();
            if (rs.next()) {
                //blindUpdatesInTransaction takes charge if successful from here.
                blindUpdatesInTransaction(updates, connection);
                connection.commit();
                // retVal is set only after the commit, so an exception during the updates leaves
                // it false.
                retVal = true;
            } else //rs.next is false
            {
                connection.rollback();
            }
        } catch (SQLException e) {
            logger.error("SQLException in doConditionalUpdate(SqlQuery, SqlUpdate[]) " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    connection.setAutoCommit(true);
                } catch (Exception e1) {
                }
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return retVal;
    } //doConditionalBlindUpdate(SqlQuery, SqlUpdate[]);

    /**
     * do blind updates if series of conditional expressions
     * will return a restult set with at least one row
     * returns true if this occurs.
     *
     * @param queries 查询语句
     * @param updates 跟新语句
     * @return 操作结果
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public boolean doMultiConditionsBlindUpdates(SqlQuery queries[], SqlUpdate updates[][])
            throws JdbcException {
        // Each query is checked in order, and the updates paired with it run right after a hit.
        // The first query that finds no row stops the series.
        Connection connection = null;
        connection = getConnection();
        boolean okay = true;

        PreparedStatement pstmt = null;
        try {
            connection.setAutoCommit(false);
            for (int i = 0; i < queries.length; i++) {
                if (pstmt != null) {
                    pstmt.close();
                }
                pstmt = prepare(connection, queries[i]);
                ResultSet rs = null;
                rs = pstmt.executeQuery();
                // The statements for queries[i] are taken from updates[i], so updates needs at
                // least as many groups as there are queries. blindUpdatesInTransaction leaves each
                // group uncommitted, so when a later condition finds no row, the rollback below
                // undoes the earlier groups too.
                if (rs.next()) {
                    //blindUpdatesInTransaction takes charge if successful from here.
                    blindUpdatesInTransaction(updates[i], connection);
                } else //rs.next is false
                {
                    connection.rollback();
                    okay = false;
                    break;
                }
            } //for i
            // The commit is reached only if every query found a row. A missing row already rolled
            // back and cleared okay.
            if (okay) {
                connection.commit();
            }
        } catch (SQLException e) {
            okay = false;
            logger.error("SQLException in doConditionalUpdate(SqlQuery, SqlUpdate[]) " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    connection.setAutoCommit(true);
                } catch (Exception e1) {
                }
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        // false means some condition found no row. An SQLException is thrown instead of returning.
        return okay;
    } //doMultiConditionsBlindUpdates(SqlQuery[], SqlUpdate[][]);

    /**
     * Makes an update provided that a given query returns
     * a row set that has at least one row.
     *
     * @param condition
     * @param update    Data for insert/update/delete statements
     * @return the number of rows affected by the update
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public int doConditionalUpdate(SqlQuery condition, SqlUpdate update)
            throws JdbcException {

        // Runs one condition query and at most one update, on a single connection with auto-commit
        // off.
        Connection connection = null;
        connection = getConnection();
        int results = 0;
        PreparedStatement pstmt = null;

        try {
            connection.setAutoCommit(false);
            pstmt = prepare(connection, condition);
            ResultSet rs = null;
            rs = pstmt.executeQuery();
            // The update runs only when the condition query returns at least one row. Otherwise
            // the result stays 0 and the transaction is rolled back.
            if (rs.next()) {
                pstmt.close();
                pstmt = prepare(connection, update);
                results = pstmt.executeUpdate();
                connection.commit();
            } else //rs.next is false
            {
                connection.rollback();
            }//if rs.next;
        } catch (SQLException e) {
            logger.error("SQLException in doConditionalUpdate(SqlQuery, SqlUpdate): " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }

            if (connection != null) {
                try {
                    connection.setAutoCommit(true);
                } catch (Exception e1) {
                }
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return results;
    } //doConditionalUpdate(SqlQuery, SqlUpdate);


    /**
     * makes a query with an SqlQuery object
     *
     * @param query the sql query to be executed
     * @return a list of HashMaps, one per row, each keyed
     *         by the output keys or column names of the query result set.
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public ArrayList doArrayListQuery(SqlQuery query)
            throws JdbcException {

        // Returns one HashMap per row, at most getMaxRows() rows. A query with no rows yields an
        // empty list, never null.
        Connection connection = null;
        connection = getConnection();

        ArrayList results = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepare(connection, query);
            results = new ArrayList();
            ResultSet rs = null;
            ResultSetMetaData rsmd = null;
            int columnCount = 1;
            rs = pstmt.executeQuery();
            rsmd = rs.getMetaData();
            columnCount = rsmd.getColumnCount();
            char datatypes[] = query.getOutTypes();
            // Caller-supplied out types must give exactly one letter per result column.
            if (datatypes != null && datatypes.length != columnCount) {
                throw new JdbcException(Constants.JDBC_ERROR);
            } else if (datatypes == null) {
                datatypes = new char[columnCount];
            }
            setColumnTypes(datatypes, rsmd, columnCount);
            String outKeys[] = query.getOutKeys();
            // Without out keys, the map keys are the column names reported by the metadata.
            if (outKeys == null) {
                outKeys = new String[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    outKeys[i] = rsmd.getColumnName(i + 1);
                }
            }
            if (datatypes.length != columnCount) {
                throw new JdbcException(Constants.JDBC_ERROR);
            }
            int maxRows = query.getMaxRows();
            // A max row count of zero or less means no limit.
            if (maxRows <= 0) {
                maxRows = Integer.MAX_VALUE;
            }
            int nRows = 0;

            // rs.next() runs before the row limit is tested, so once maxRows rows are collected
            // the cursor still advances one more row, and that row is discarded. With maxRows 2
            // and five matching rows, the result holds the first two.
            while (rs.next() && nRows < maxRows) {
                HashMap oneRow = new HashMap(columnCount);
                for (int i = 1; i <= columnCount; i++) {
                    Object readVal = null;
                    readVal = readColumn(rs, i, datatypes[i - 1]);
                    // Keys come from outKeys or the column names. If two columns share a key, the
                    // later column overwrites the earlier one in the map.
                    oneRow.put(outKeys[i - 1], readVal);
                } //for;
                results.add(oneRow);
                nRows++;
            } //while;
        } //try
        catch (SQLException e) {
            logger.error("SQLException in doArrayListQuery(SqlQuery) " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return results;
    } //doArrayListQuery

    /**
     * returns a row of a query result set in a HashMap
     *
     * @param query the sql query to be executed
     * @return a row set in a HashMap; returns null if no results are found
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public HashMap doHashMapQuery(SqlQuery query)
            throws JdbcException {
        // Builds a map from the first row only. Any further rows are ignored, and getMaxRows has
        // no effect on the result.
        Connection connection = null;
        connection = getConnection();
        PreparedStatement pstmt = null;
        HashMap aRow;
        aRow = null;
        try
        {
            pstmt = prepare(connection, query);
            ResultSet rs = null;
            ResultSetMetaData rsmd = null;
            int columnCount = 1;
            rs = pstmt.executeQuery();
            rsmd = rs.getMetaData();
            columnCount = rsmd.getColumnCount();
            char datatypes[] = query.getOutTypes();
            if (datatypes != null && datatypes.length != columnCount) {
                throw new JdbcException(Constants.JDBC_ERROR);
            } else if (datatypes == null) {
                datatypes = new char[columnCount];
            }
            setColumnTypes(datatypes, rsmd, columnCount);
            String outKeys[] = query.getOutKeys();
            if (outKeys == null) {
                outKeys = new String[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    outKeys[i] = rsmd.getColumnName(i + 1);
                }
            }
            if (datatypes.length != columnCount) {
                throw new JdbcException(Constants.JDBC_ERROR);
            }
            if (rs.next()) {
                aRow = new HashMap(columnCount);
                for (int i = 1; i <= columnCount; i++) {
                    Object readVal = null;
                    readVal = readColumn(rs, i, datatypes[i - 1]);
                    aRow.put(outKeys[i - 1], readVal);
                } //for i;
            } //if rs.next;
        } catch (SQLException e) {
            logger.error("SQLException in doHashMapQuery(SqlQuery): " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }

            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        // null when the query returned no rows.
        return aRow;
    }

    /**
     * Do a query into an ArrayList of Object[]s
     *
     * @param query the SqlQuery
     * @return an ArrayList of Object[]s each Object[] is a row
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public ArrayList doQuery(SqlQuery query)
            throws JdbcException {
        // Same typing and row limit as doArrayListQuery, but each row is an Object[] in column
        // order, and out keys are not used.
        Connection connection = null;
        connection = getConnection();
        ArrayList results = null;
        PreparedStatement pstmt = null;
        try
        {
            pstmt = prepare(connection, query);
            results = new ArrayList();
            ResultSetMetaData rsmd = null;
            int columnCount = 1;
            ResultSet rs = pstmt.executeQuery();
            rsmd = rs.getMetaData();
            columnCount = rsmd.getColumnCount();
            Object row[] = null;
            char datatypes[] = query.getOutTypes();
            if (datatypes != null && datatypes.length != columnCount) {
                throw new JdbcException(Constants.JDBC_ERROR);
            } else if (datatypes == null) {
                datatypes = new char[columnCount];
            }
            setColumnTypes(datatypes, rsmd, columnCount);
            int maxRows = query.getMaxRows();
            if (maxRows <= 0) {
                maxRows = Integer.MAX_VALUE;
            }
            int nRows = 0;
            while (rs.next() && nRows < maxRows) {
                // A new array is allocated per row, so the rows in the list never share storage.
                row = new Object[columnCount];
                for (int i = 1; i <= columnCount; i++) {
                    row[i - 1] = readColumn(rs, i, datatypes[i - 1]);
                } //for i
                results.add(row);
                nRows++;
            } //while
        } catch (SQLException e) {
            logger.error("SQLException in doQuery(SqlQuery): " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return results;
    }

    /**
     * Search the table for a single row that matches the given criteria.
     *
     * @param query the sql query to be executed
     * @return a row of results from the database
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public Object[] doSingleRowQuery(SqlQuery query)
            throws JdbcException {
        // Reads only the first row and leaves the rest of the result set unread.
        Connection connection = null;
        connection = getConnection();
        Object row[] = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepare(connection, query);
            ResultSet rs = null;
            ResultSetMetaData rsmd = null;
            int columnCount = 1;
            rs = pstmt.executeQuery();
            rsmd = rs.getMetaData();
            columnCount = rsmd.getColumnCount();

            char datatypes[] = query.getOutTypes();
            if (datatypes != null && datatypes.length != columnCount) {
                throw new JdbcException(Constants.JDBC_ERROR);
            }
            if (datatypes == null) {
                datatypes = new char[columnCount];
            }
            setColumnTypes(datatypes, rsmd, columnCount);

            if (rs.next()) {
                row = new Object[columnCount];
                for (int i = 1; i <= columnCount; i++) {
                    row[i - 1] = readColumn(rs, i, datatypes[i - 1]);
                } //for
            } //if rs.next;
        } catch (SQLException e) {
            logger.error("SQLException in doSingleRowQuery(SqlQuery): " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        // null when no row matched.
        return row;
    }

    /**
     * Reads the first column of the first row that matches the given criteria.
     *
     * @param query a query which should result in one row and one column
     * @return an object extracted with the output types array of the given query
     *         or null if no row is found in the query result set
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public Object doSingleValueQuery(SqlQuery query)
            throws JdbcException {
        // Only column 1 of the first row is read. Any out types must have exactly one entry.
        Connection connection = null;
        connection = getConnection();
        Object returnValue = null;
        PreparedStatement pstmt = null;

        try
        {
            pstmt = prepare(connection, query);
            ResultSet rs = null;
            rs = pstmt.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();
            char datatypes[] = query.getOutTypes();
            if (datatypes != null && datatypes.length != 1) {
                throw new JdbcException(Constants.JDBC_ERROR);
            }
            if (datatypes == null) datatypes = new char[1];
            // Passing 1 as the count makes setColumnTypes look at column 1 only, even if the query
            // returns more columns.
            setColumnTypes(datatypes, rsmd, 1);
            if (rs.next()) {
                returnValue = readColumn(rs, 1, datatypes[0]);
            }
        } catch (SQLException e) {
            logger.error("SQLException in doSingleValueQuery(SqlQuery): " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return returnValue;
    }

    /**
     * Make a single update
     *
     * @param update An object containing an sql statement,
     *               values and data types
     * @return the number of rows updated
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public int doUpdate(SqlUpdate update)
            throws JdbcException {
        // There is no commit or rollback here, so the update becomes durable according to the
        // auto-commit mode of the connection that getConnection returns.
        Connection connection = null;
        connection = getConnection();
        int results = 0;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepare(connection, update);
            results = pstmt.executeUpdate();
        } catch (SQLException e) {
            logger.error("SQLException in doUpdates(SqlUpdate): " + e);
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }

            if (connection != null) {
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return results;

    } //doUpdate(SqlUpdate)

    /**
     * Makes a series of database updates as predefined update types.
     *
     * @param updates SqlUpdate array
     * @return an array of ints, each element of which is the number of rows
     *         affected for the update
     * @throws com.dratania.bfw.common.jdbc.JdbcException
     */
    public int[] doUpdates(SqlUpdate updates[])
            throws JdbcException {

        // All updates share one transaction, which is committed only if every update touches at
        // least one row.
        Connection connection = getConnection();
        int results[] = new int[updates.length];
        PreparedStatement pstmt = null;

        try {
            connection.setAutoCommit(false);
            boolean okay = false;
            boolean done = false;

            for (int i = 0; !done; i++) {
                if (i < updates.length) {
                    //An sql exception will trap here.
                    if (pstmt != null) {
                        pstmt.close();
                    }
                    pstmt = prepare(connection, updates[i]);
                    int response = pstmt.executeUpdate();
                    results[i] = response;
                } else {
                    okay = true;
                    done = true;
                }

                // The update loop stops at the first statement that reports zero affected rows and
                // rolls back everything run so far. On the extra pass where i equals
                // updates.length, okay is already true, so results[i] is never read past the end.
                if (!okay && results[i] == 0) {
                    okay = false;
                    done = true;
                }
            }
            if (okay) {
                connection.commit();
            } else {
                connection.rollback();
            }

        } catch (SQLException e) {
            logger.error("SQLException in doUpdates(SqlUpdate[]) " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }

            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }

            if (connection != null) {
                try {
                    connection.setAutoCommit(true);
                } catch (Exception e1) {
                }
                try {
                    freeConnection(connection);
                } catch (Exception e1) {
                }
            }
        }
        return results;
    }

    /**
     * Makes a series of updates
     * The connection must not have autocommit set.
     *
     * @param updates    Data for insert/update/delete statements
     * @param connection a database connection
     * @throws JdbcException if the connection has autocommit
     *                       or it is null or a sql exception occurs
     */
    private int[] updatesInTransaction(SqlUpdate updates[],
                                       Connection connection)
            throws JdbcException {
        // Same preconditions as blindUpdatesInTransaction: the connection must be non-null and
        // have auto-commit off. The caller owns the connection and frees it; this method closes
        // only its statement.
        if (connection == null) {
            logger.error("Connection null in doUpdates(SqlUpdate[], Connection) ");
            throw new JdbcException(Constants.JDBC_ERROR);
        }
        try {
            if (connection.getAutoCommit()) {
                logger.error("AutoCommit was true in doUpdates(SqlUpdate[], Connection) ");
                throw new JdbcException(Constants.JDBC_ERROR);
            }
        } catch (SQLException e) {
            logger.error("getAutoCommit() in doUpdates(SqlUpdate[], Connection) caused SQLException " + e.toString());
            throw new JdbcException(Constants.JDBC_ERROR, e);
        }

        int results[] = new int[updates.length];
        PreparedStatement pstmt = null;

        try {
            boolean okay = false;
            boolean done = false;

            for (int i = 0; !done; i++) {
                if (i < updates.length) {
                    //An sql exception will trap here.
                    if (pstmt != null) {
                        pstmt.close();
                    }
                    pstmt = prepare(connection, updates[i]);
                    int response = pstmt.executeUpdate();
                    results[i] = response;
                } else {
                    okay = true;
                    done = true;
                }

                // Same rule as doUpdates: the first update that touches zero rows rolls back the
                // whole series. The extra pass sets okay first, which keeps results[i] from being
                // indexed past the end.
                if (!okay && results[i] == 0) {
                    okay = false;
                    done = true;
                }
            }
            if (okay) {
                connection.commit();
            } else {
                connection.rollback();
            }
        } catch (SQLException e) {
            logger.error("SQLException in doUpdates(SqlUpdate[], Connection) " + e);
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (Exception e1) {
                }
            }
            throw new JdbcException(Constants.JDBC_ERROR, e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e1) {
                }
            }
        }
        return results;
    } //updatesInTransaction(SqlUpdate[], Connection);

    /**
     * complete array of column types for a result set
     *
     * @param targetArray   array to complete
     * @param rsmd          result set metadata
     * @param columnCount   number of columns
     * @throws SQLException if result set meta data is corrupted
     */
    private void setColumnTypes(char[] targetArray, ResultSetMetaData rsmd, int columnCount)
            throws SQLException {

        // Fills in, in place, every column type the caller left open. Explicit letters are kept as
        // given.
        for (int i = 0; i < columnCount; i++) {
            // An entry of '_' or the char 0 means "take the type from the result set". A freshly
            // allocated char[] is all zeros, so every column then gets its type from the metadata.
            // For example, outTypes {'_', 'S'} with an INTEGER first column becomes {'i', 'S'}.
            if (targetArray[i] == '_' || targetArray[i] == 0) {
                targetArray[i] = toTypeCode(rsmd.getColumnType(i + 1));
            }
        }
    }


    /**
     * Prepares a prepared statement
     *
     * @param connection a database connection
     * @param data       an sql statement and its arguments
     * @return a prepared statement
     * @throws SQLException if the prepare fails
     */
    private PreparedStatement prepare(Connection connection, SqlData data)
            throws SQLException {

        // Binds args to parameter positions 1..n in array order. A null args array binds nothing.
        String expression = data.getSqlStatement();
        Object[] args = data.getArgs();
        PreparedStatement pstmt = connection.prepareStatement(expression);
        pstmt.clearParameters();
        int iCount
                = args != null ? args.length : 0;
        for (int i = 1; i <= iCount; i++) {
            Object element = args[i - 1];
            if (element instanceof String) {
                pstmt.setString(i, (String) element);
            } else if (element instanceof Double) {
                pstmt.setDouble(i, ((Double) element).doubleValue());
            } else if (element instanceof Integer) {
                pstmt.setInt(i, ((Integer) element).intValue());
            } else if (element instanceof Boolean) {
                pstmt.setBoolean(i, ((Boolean) element).booleanValue());
            } else if (element instanceof Date) {
                // Only java.sql.Date is matched here. A java.util.Date or a Timestamp falls
                // through to setObject.
                pstmt.setDate(i, (Date) element);
            } else if (element instanceof Blob) {
                pstmt.setBlob(i, (Blob) element);
            } else if (element == null) {
                // A null argument is bound as a null string, whatever type the column has.
                pstmt.setString(i, null);
            } else {
                pstmt.setObject(i, element);
            }
        }
        return pstmt;
    }


    /**
     * convert an SQL data type into an internal type code
     */
    private char toTypeCode(int sqlTypeCode) {

        // Maps a java.sql.Types code to the one-letter codes readColumn understands: 's' string,
        // 'i' int, 'r' double, 'd' date, 'p' timestamp, 't' time, 'b' boolean, 'm' blob, 'n' null,
        // 'o' object.
        switch (sqlTypeCode) {
            case java.sql.Types.VARCHAR: {
                return 's';
            }
            case java.sql.Types.INTEGER: {
                return 'i';
            }
            case java.sql.Types.DATE: {
                return 'd';
            }
            case java.sql.Types.DOUBLE: {
                return 'r';
            }
            case java.sql.Types.NULL: {
                return 'n';
            }
            case java.sql.Types.REAL: {
                return 'r';
            }
            case java.sql.Types.FLOAT: {
                return 'r';
            }
            case java.sql.Types.DECIMAL: {
                return 'r';
            }
            case java.sql.Types.BIT: {
                return 'b';
            }
            case java.sql.Types.TIMESTAMP: {
                return 'p';
            }
            case java.sql.Types.TIME: {
                return 't';
            }
            case java.sql.Types.SMALLINT: {
                return 'i';
            }
            case java.sql.Types.TINYINT: {
                return 'i';
            }
            case java.sql.Types.BLOB: {
                return 'm';
            }
            case java.sql.Types.CHAR: {
                return 's';
            }
            // Any SQL type not listed, for example NUMERIC or LONGVARCHAR, is read through
            // getObject and keeps the driver's own Java type.
            default:
                return 'o';
        }
    }

    /**
     * Read a column as the correct type
     *
     * @param rs the result set from an sql query
     * @param i  the column index of the result set
     * @param t  the type of the column to be read
     * @return Object Object of the correct type
     * @throws SQLException if the index is wrong or if the conversion fails
     */
    private Object readColumn(ResultSet rs, int i, char t) throws SQLException {

        Object o = null;

        // The type letter chooses the getter. Letters the switch does not know are read as plain
        // objects, like 'o'.
        switch (t) {
            case 's': {
                o = Misc.null2EmptyString(rs.getString(i));
                break;
            }
            // toTypeCode never produces 'S', so this trimmed read happens only when the query's
            // out types ask for it explicitly.
            case 'S': {
                o = Misc.null2EmptyStringWithTrim(rs.getString(i));
                break;
            }
            // getInt, getBoolean and getDouble return primitives, so a SQL NULL in these columns
            // is read as 0, false or 0.0, never as null.
            case 'i': {
                o = new Integer(rs.getInt(i));
                break;
            }
            case 'b': {
                o = new Boolean(rs.getBoolean(i));
                break;
            }
            case 'd': {
                o = rs.getDate(i);
                break;
            }
            case 'r': {
                o = new Double(rs.getDouble(i));
                break;
            }
            case 'o': {
                o = rs.getObject(i);
                break;
            }
            // The column is not read at all; 'n' comes from a NULL-typed column in the metadata or
            // from the caller's out types.
            case 'n': {
                o = null;
                break;
            }
            case 'p': {
                o = rs.getTimestamp(i);
                break;
            }
            case 't': {
                o = rs.getTime(i);
                break;
            }
            case 'm': {
                o = rs.getBlob(i);
                break;
            }
            default: { //read as a plain object
                o = rs.getObject(i);
                break;
            }
        }
        return o;
    }

} //SqlProcessor
