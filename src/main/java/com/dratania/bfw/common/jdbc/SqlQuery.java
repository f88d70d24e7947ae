/*
 * Adds the result settings of a query to SqlData: output type codes, output keys and a row limit.
 * Every constructor chains down to the three-argument one, so SqlData's marker check runs once per
 * object.
 */
package com.dratania.bfw.common.jdbc;

/**
 * <p>
 * SqlQuery is extended from SqlData and it's used for database query.
 * Interface with SqlData.
 * </p>
 */
public class SqlQuery extends SqlData {

    public SqlQuery(String statement, Object[] args) {
        this(statement, args, null);
    }

    public SqlQuery(String statement, Object[] args, char[] outTypes) {
        super(statement, args);
        _outTypes = outTypes;
    }

    public SqlQuery(String statement, Object[] args,
            char[] outTypes, String[] outKeys) {
        this(statement, args, outTypes);
        _outKeys = outKeys;
    }

    public SqlQuery(String statement, Object[] args,
            char[] outTypes, int maxRows) {
        this(statement, args, outTypes);
        _maxRows = maxRows;
    }

    /**
     * Chains through the four-argument form with null output types, so (sql, args, 50) sets
     * maxRows to 50. Constructors without a maxRows argument leave it at 0, and only the outKeys
     * form sets outKeys.
     */
    public SqlQuery(String statement, Object[] args, int maxRows) {
        this(statement, args, null, maxRows);
    }

    public int getMaxRows() {
        return _maxRows;
    }

    public String[] getOutKeys() {
        return _outKeys;
    }

    public char[] getOutTypes() {
        return _outTypes;
    }

    public void setMaxRows(int maxRows) {
        _maxRows = maxRows;
    }

    public void setOutTypes(char[] outTypes) {
        _outTypes = outTypes;
    }

    public void setOutKeys(String[] outKeys) {
        _outKeys = outKeys;
    }
    private String[] _outKeys;
    private char[] _outTypes;
    private int _maxRows;
}
