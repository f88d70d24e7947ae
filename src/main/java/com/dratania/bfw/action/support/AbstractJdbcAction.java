package com.dratania.bfw.action.support;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.config.support.SqlExecutorAware;
import com.dratania.bfw.config.support.SqlMapAware;
import com.dratania.bfw.config.support.TransactionTemplateAware;
import com.dratania.bfw.service.jdbc.SqlExecutor;

import org.springframework.orm.ibatis.SqlMapClientOperations;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Base for actions that need iBATIS SQL maps, the SqlExecutor and a TransactionTemplate. The
 * setters are the Aware callbacks that inject them, and each getter returns null until its setter
 * has run.
 */
public abstract class AbstractJdbcAction implements Action, SqlMapAware, SqlExecutorAware, TransactionTemplateAware {

    private SqlMapClientOperations _sqlMapClientOperations;

    private SqlExecutor _sqlExecutor;

    private TransactionTemplate _transactionTemplate;

    public SqlMapClientOperations getSqlMap() {
        return _sqlMapClientOperations;
    }

    public void setSqlMap(SqlMapClientOperations sqlMapClient) {
        _sqlMapClientOperations = sqlMapClient;
    }

    public SqlExecutor getSqlExecutor() {
        return _sqlExecutor;
    }

    public void setSqlExecutor(SqlExecutor jdbcExecutor) {
        _sqlExecutor = jdbcExecutor;
    }

    public void setTransactionTemplate(TransactionTemplate transactionTemplate) {
        _transactionTemplate = transactionTemplate;
    }

    public TransactionTemplate getTransactionTemplate() {
        return _transactionTemplate;
    }
}
