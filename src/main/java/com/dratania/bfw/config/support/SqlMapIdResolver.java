package com.dratania.bfw.config.support;

/**
 * 接口类 for the classes that needs to setSqlMap()
 * injected and provides the sqlMap id to resolve which the given sqlMap
 * bean should be injected into.
 */
public interface SqlMapIdResolver {

	/**
	 * Null selects the processor's default; otherwise a key into its sqlMaps map.
	 */
	public String getSqlMapId();
}
