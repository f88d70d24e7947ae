package com.dratania.bfw.config.support;

import java.util.Map;

/**
 * 接口类 for the classes that needs to setValidators() injected
 */
public interface ValidatorsAware {
	
	/**
	 * Receives the processor's shared validators Map instance, or null if unset.
	 */
	public void setValidators(Map validators);	
}
