/*
 * A base template that stores three data-access collaborators: an iBATIS SqlMapClientOperations,
 * an SqlExecutor and a TransactionTemplate. Each getter returns what its setter last stored, or
 * null before injection. Unlike AbstractApplicationObjectTemplate, it has no ApplicationContext
 * and no lookup of actions by transaction id. Subclasses still supply execute.
 */
package com.dratania.bfw.template;

import com.dratania.bfw.config.support.SqlExecutorAware;
import com.dratania.bfw.config.support.SqlMapAware;
import com.dratania.bfw.config.support.TransactionTemplateAware;
import com.dratania.bfw.service.jdbc.SqlExecutor;

import org.springframework.orm.ibatis.SqlMapClientOperations;
import org.springframework.transaction.support.TransactionTemplate;

public abstract class AbstractJdbcTemplate extends AbstractTemplate 
	implements SqlMapAware, SqlExecutorAware, TransactionTemplateAware{
	
	private SqlMapClientOperations _sqlMapClientOperations;
	
	private SqlExecutor _sqlExecutor;
	
	private TransactionTemplate _transactionTemplate;

	public SqlExecutor getSqlExecutor() {
		return _sqlExecutor;
	}

	public SqlMapClientOperations getSqlMap() {
		return _sqlMapClientOperations;
	}

	public TransactionTemplate getTransactionTemplate() {
		return _transactionTemplate;
	}

	public void setSqlExecutor(SqlExecutor sqlExecutor) {
		_sqlExecutor = sqlExecutor;
	}

	public void setSqlMap(SqlMapClientOperations sqlMapClientOperations) {
		_sqlMapClientOperations = sqlMapClientOperations;
		
	}

	public void setTransactionTemplate(TransactionTemplate template) {
		_transactionTemplate=template;
		
	}
	

}
