package com.dratania.bfw.config.support;

/**
 * 接口类 for the classes that needs to setSqlExecutor() injected and
 * provides the sqlExecutor id to resolve which the given sqlExecutor bean should
 * be injected into.
 */
public interface SqlExecutorIdResolver {

	/**
	 * Null selects the processor's default; otherwise a key into its sqlExecutors map.
	 */
	public String getSqlExecutorId();
}
