package com.dratania.bfw.config.support;

import com.dratania.bfw.common.jdbc.SqlProcessor;

/**
 * 接口类 for the classes that needs to setSqlProcessor() injected
 */
public interface SqlProcessorAware {

	/**
	 * Called by JdbcAccessAwareProcessor before the bean's init callbacks run.
	 */
	public void setSqlProcessor(SqlProcessor sqlProcessor);
}
