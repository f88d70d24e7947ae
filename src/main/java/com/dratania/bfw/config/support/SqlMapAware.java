package com.dratania.bfw.config.support;

import org.springframework.orm.ibatis.SqlMapClientOperations;

/**
 * 接口类 for the classes that needs to setSqlMap() injected
 */
public interface SqlMapAware {

	/**
	 * Called by JdbcAccessAwareProcessor before the bean's init callbacks run.
	 */
	public void setSqlMap(SqlMapClientOperations sqlMapClientOperations);
}
