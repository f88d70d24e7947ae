package com.dratania.bfw.common.jdbc;

/**
 * <p>
 * SqlUpdate is extended from SqlData and it's used for database update.
 * Interface with SqlData.
 * </p>
 */
public class SqlUpdate extends SqlData {

    /**
     * Adds nothing beyond SqlData. Construction runs the same logged placeholder check.
     */
    public SqlUpdate(String sqlStatement, Object[] args) {
        super(sqlStatement, args);
    }
}
