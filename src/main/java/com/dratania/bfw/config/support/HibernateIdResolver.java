package com.dratania.bfw.config.support;

/**
 * 接口类 for the classes that needs to setHibernate() injected and
 * provides the hibernate id to resolve which the given hibernate bean should be
 * injected into.
 */
public interface HibernateIdResolver {

	/**
	 * Null selects the processor's default; otherwise a key into its hibernates map.
	 */
	public String getHibernateId();
}
