/*
 * Holds a SQL statement and its positional arguments as the shared base of SqlQuery and SqlUpdate.
 * The constructor compares the '?' count that Misc.occurs reports with the number of arguments. On
 * a mismatch it only logs an error, so construction still succeeds.
 */
package com.dratania.bfw.common.jdbc;

import com.dratania.bfw.common.util.Misc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * SqlData is an abstract class which provides the basic function for 
 * SqlQuery and SqlUpdate data structure. It's composed by sqlStatement
 *	and paramaters
 * </p>
 */
public abstract class SqlData {

    public SqlData(String sqlStatement, Object[] args) {
        _sqlStatement = sqlStatement;
        _args = args;
        if (validate() == false) {
            log.error("Number of question makrs in sqlStatement"
                    + " != the length of args");
        }
    }

    public String getSqlStatement() {
        return _sqlStatement;
    }

    public Object[] getArgs() {
        return _args;
    }

    public void setArgs(Object[] args) {
        _args = args;
    }

    public void setSqlStatement(String sqlStatement) {
        _sqlStatement = sqlStatement;
    }

    /**
     * Null args count as zero arguments: "select * from t where id=?" passes with {5} and fails
     * with null. The setters do not run this check again.
     */
    public boolean validate() {
        int i = Misc.occurs('?', _sqlStatement);
        if (_args != null) {
            if (i != _args.length) {
                return false;
            }
        } else {
            if (i != 0) {
                return false;
            }
        }
        return true;
    }

    private static final Log log = LogFactory.getLog(SqlData.class);
    private String _sqlStatement = null;
    private Object[] _args;
}
