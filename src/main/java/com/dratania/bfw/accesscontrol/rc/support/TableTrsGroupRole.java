/*
 * Loads its member transaction roles from the database once the bean factory has set its
 * properties. The configured statement runs with the parameter map, and each returned row's "Name"
 * column becomes a TransactionRole. setSqlMap and setStatement must be called before
 * afterPropertiesSet.
 */
package com.dratania.bfw.accesscontrol.rc.support;

import com.dratania.bfw.config.support.SqlMapAware;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.orm.ibatis.SqlMapClientOperations;

public class TableTrsGroupRole extends TransactionGroupRole implements InitializingBean, SqlMapAware {
    private SqlMapClientOperations _sqlMapClientOperations;
    private String _statement;
    /**
     * Passed to the query unchanged and stays null if never set.
     */
    private Map _parmeters;
    /**
     * The key read from each result row, so the query's column key must match it exactly,
     * including case.
     */
    public static final String NAME = "Name";
    
    public void afterPropertiesSet() throws Exception {
        // Each row comes back as a Map. For example, the rows {Name=T01} and {Name=T02} give two
        // roles named T01 and T02.
        List roles = _sqlMapClientOperations.queryForList(_statement, _parmeters);
        ArrayList al = new ArrayList(roles.size());
        for (Iterator it = roles.iterator(); it.hasNext();) {
            Map transactionRole = (Map)it.next();
            // A row without a Name column gives a role with a null name.
            String trsName = (String)transactionRole.get(NAME);
            TransactionRole role = new TransactionRole();
            role.setName(trsName);
            al.add(role);
        }
        this.setRoles(al);
    }

    public void setSqlMap(SqlMapClientOperations sqlMapClientOperation) {
        _sqlMapClientOperations = sqlMapClientOperation;
    }

    /**
     * @return Returns the parmeters.
     */
    public Map getParameters() {
        return _parmeters;
    }

    /**
     * @return Returns the statement.
     */
    public String getStatement() {
        return _statement;
    }

    /**
     * @param parmeters The parmeters to set.
     */
    public void setParameters(Map parmeters) {
        _parmeters = parmeters;
    }

    /**
     * @param statement The statement to set.
     */
    public void setStatement(String statement) {
        _statement = statement;
    }

}
