package com.dratania.bfw.config.support;

/**
 * 接口类 for the classes that needs to setJdo() injected and provides
 * the jdo id to resolve which the given jdo bean should be injected into.
 */
public interface JdoIdResolver {

	/**
	 * Null selects the processor's default; otherwise a key into its jdos map.
	 */
	public String getJdoId();
}
