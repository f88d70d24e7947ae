package com.dratania.bfw.config.support;

import org.springframework.orm.hibernate3.HibernateOperations;

/**
 * 接口类 for the classes that needs to setHibernate() injected
 */
public interface HibernateAware {

	/**
	 * Called by JdbcAccessAwareProcessor before the bean's init callbacks run.
	 */
	public void setHibernate(HibernateOperations hibernate);
}
