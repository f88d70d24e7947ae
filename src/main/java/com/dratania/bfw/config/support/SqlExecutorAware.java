package com.dratania.bfw.config.support;

import com.dratania.bfw.service.jdbc.SqlExecutor;

/**
 * 接口类 for the classes that needs to setSqlExecutor() injected
 */
public interface SqlExecutorAware {

	/**
	 * Called by JdbcAccessAwareProcessor before the bean's init callbacks run.
	 */
	public void setSqlExecutor(SqlExecutor sqlExecutor);
}
