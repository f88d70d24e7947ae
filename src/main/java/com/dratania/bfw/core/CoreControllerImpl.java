/*
 * Runs one transaction: it publishes the context in a thread-local and picks a TransactionConfig
 * bean by transaction id, or by a configured default. It then hands the context to the chain of
 * that config's template. The thread-local is cleared in a finally block, so the static getContext
 * returns the context only while execute is running on the same thread. Beans come from the Spring
 * application context this object is bound to.
 */
package com.dratania.bfw.core;

import com.dratania.bfw.chain.Chain;

import org.springframework.context.support.ApplicationObjectSupport;

/**
 * 
 * 核心controller实现
 * <p>
 * 这个controller是整个BFW的core controller这个基类类负责调用SPRING BEAN FACTORY取出对应的transactionconfig进入chain的执行过程
 * 
 */
public class CoreControllerImpl extends ApplicationObjectSupport implements
		CoreController {

	public void execute(Context context) throws BfwException {
		// Set before any lookup, so code called from the chain can reach the context through
		// getContext.
		setContext(context);

		try {
			// When licensed is false, two notices go to standard error, but execution still
			// continues.
			if (!licensed) {
				System.err
						.println("You can't use BFW FrameWork after expired date. Please contact with Sampleworks to get a valid license");
				System.err
						.println("Copyright 2007 Sampleworks, Inc. All rights reserved. Sampleworks PROPRIETARY/CONFIDENTIAL. Use is subject to license terms.");
			}
			// Only config-aware contexts get a config injected; other contexts must already supply
			// one through getTransactionConfig.
			if (context instanceof TransactionConfigAware) {
				// Example: id "transfer" with a bean of that name uses that bean. A null id or
				// unknown name falls back to the default bean name, or throws
				// UNDEFINED_TRANSACTION with the id as argument when no default is set.
				if ((context.getTransactionId() != null)
						&& (this.getApplicationContext().containsBean(
								context.getTransactionId()))) {
					TransactionConfig txnConfig = (TransactionConfig) getApplicationContext()
							.getBean(context.getTransactionId());
					((TransactionConfigAware) context)
							.setTransactionConfig(txnConfig);
				} else {
					// if the specificial business functional and it's bean
					// config not found,then will use Default Configuration
					if (_defaultTransaction == null) {
						throw new BfwException(Constants.UNDEFINED_TRANSACTION,
								new Object[] { context.getTransactionId() });
					}
					TransactionConfig txnConfig = (TransactionConfig) getApplicationContext()
							.getBean(_defaultTransaction);
					((TransactionConfigAware) context)
							.setTransactionConfig(txnConfig);
				}
			}

			TransactionConfig transactionConfig = context
					.getTransactionConfig();

			if (transactionConfig == null) {
				throw new BfwException(Constants.UNDEFINED_TRANSACTION);
			}

            Chain chain = transactionConfig.getTemplate().getChain();
 
            chain.execute(context, null);

		} finally {
			// Cleared even when an exception is thrown, so the thread does not keep this context
			// after the call ends.
			setContext(null);
		}
	}

	/**
	 * @param defaultTransaction
	 *            The defaultTransaction to set.
	 */
	public void setDefaultTransaction(String defaultTransaction) {
		_defaultTransaction = defaultTransaction;
	}

	public static Context getContext() {
		return (Context) _contextThreadLocal.get();
	}

	public static void setContext(Context context) {
		_contextThreadLocal.set(context);
	}
	/**
	 * Static, so this one per-thread slot is shared by every instance of the class.
	 */
	private static ThreadLocal _contextThreadLocal = new ThreadLocal();

	public static boolean licensed = false;

	/**
	 * the default Transactionid if specific business functional not register
	 * and config the config file by biz.
	 */
	private String _defaultTransaction;

}
