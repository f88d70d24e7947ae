package com.dratania.bfw.config.support;

/**
 * 接口类 for the classes that needs to
 * setTransactionTemplate() injected and provides the transactionTemplate id to
 * resolve which the given transactionTemplate bean should be injected into.
 */
public interface TransactionTemplateIdResolver {

	/**
	 * Null selects the processor's default; otherwise a key into its transactionTemplates map.
	 */
	public String getTransactionTemplateId();
}
