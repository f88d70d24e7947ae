package com.dratania.bfw.config.support;

/**
 * 接口类 for the classes that needs to setSqlProcessor() injected
 * and provides the sqlProcessor id to resolve which the given sqlProcessor bean 
 * should be injected into.
 */
public interface SqlProcessorIdResolver {

	/**
	 * Returns the id naming which SqlProcessor bean should be injected.
	 */
	public String getSqlProcessorId();
}
