package com.dratania.bfw.config.support;

import org.springframework.orm.jdo.JdoTemplate;

/**
 * 接口类 for the classes that needs to setJdo() injected
 */
public interface JdoAware {

	/**
	 * Called by JdbcAccessAwareProcessor before the bean's init callbacks run.
	 */
	public void setJdo(JdoTemplate jdo);
}
