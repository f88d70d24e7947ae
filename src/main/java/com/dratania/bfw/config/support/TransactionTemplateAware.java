package com.dratania.bfw.config.support;

import org.springframework.transaction.support.TransactionTemplate;

/**
 * 接口类 for the classes that needs to setTransactionTemplate() injected
 */
public interface TransactionTemplateAware {

	/**
	 * Called by JdbcAccessAwareProcessor before the bean's init callbacks run.
	 */
	public void setTransactionTemplate(
			TransactionTemplate transactionTemplate);
}
