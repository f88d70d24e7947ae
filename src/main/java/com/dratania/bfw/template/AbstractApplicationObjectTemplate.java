/*
 * Extends AbstractTemplate with four injected collaborators: a Spring ApplicationContext, an
 * iBATIS SqlMapClientOperations, an SqlExecutor and a TransactionTemplate. Each is stored by its
 * setter and returned by its getter. Only the application context is used here, and it drives
 * action lookup by transaction id. It must be set, which Spring does through
 * ApplicationContextAware, before either lookup method runs.
 */
package com.dratania.bfw.template;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.config.support.SqlExecutorAware;
import com.dratania.bfw.config.support.SqlMapAware;
import com.dratania.bfw.config.support.TransactionTemplateAware;
import com.dratania.bfw.service.jdbc.SqlExecutor;

import java.util.Iterator;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.orm.ibatis.SqlMapClientOperations;
import org.springframework.transaction.support.TransactionTemplate;

/**
 *  with applicationContext,sqlMapClient,sqlExecutor,transactionTemplate property;a TransactionId set.
 * 
 */
public abstract class AbstractApplicationObjectTemplate extends AbstractTemplate
		implements ApplicationContextAware, SqlMapAware, SqlExecutorAware,TransactionTemplateAware {
	
	private ApplicationContext _applicationContext;

	private SqlMapClientOperations _sqlMapClientOperations;
	
	private SqlExecutor _sqlExecutor;
	
	private TransactionTemplate _transactionTemplate;
	
	/**
	 * Delegates to TransUtil, which loads the TransactionConfig bean named transactionId and lays
	 * the transaction's actions over its template's. If either map is null the other comes back as
	 * is, so the result may be null.
	 */
	public Map getActionsByTransactionId ( String transactionId ) {
		return TransUtil.getActionsByTransactionId ( getApplicationContext(), transactionId );
	}
	
	/**
	 * Returns the first action, in map iteration order, that is an instance of actionClazz, or
	 * null when none matches. In a merged map, template keys come first in their own order and
	 * transaction-only keys follow.
	 */
	public Action resolveAction ( String transactionId, Class actionClazz ) {
		Map actions = getActionsByTransactionId ( transactionId );
		for ( Iterator it = actions.keySet().iterator(); it.hasNext(); ) {
			Action action = (Action) actions.get ( it.next() );
			if ( actionClazz.isInstance(action) ) {
				return action;
			}
		}
		return null;
	}
	
	protected ApplicationContext getApplicationContext ( ) {
		return _applicationContext;	
	}
	
	public void setApplicationContext ( ApplicationContext applicationContext ) {
		_applicationContext = applicationContext;
	}

	public SqlExecutor getSqlExecutor() {
		return _sqlExecutor;
	}

	public SqlMapClientOperations getSqlMap() {
		return _sqlMapClientOperations;
	}
	
	public TransactionTemplate getTransactionTemplate() {
		return _transactionTemplate;
	}

	public void setSqlExecutor ( SqlExecutor sqlExecutor ) {
		_sqlExecutor = sqlExecutor;
	}


	public void setSqlMap ( SqlMapClientOperations sqlMapClientOperations ) {
		_sqlMapClientOperations = sqlMapClientOperations;
	}

	public void setTransactionTemplate(TransactionTemplate template) {
		_transactionTemplate=template;
		
	}
	
	

}
