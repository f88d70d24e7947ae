/*
 * Declares a setter through which an object receives its TransactionConfig.
 */
package com.dratania.bfw.core;

public interface TransactionConfigAware {

	public void setTransactionConfig(TransactionConfig config);
}
