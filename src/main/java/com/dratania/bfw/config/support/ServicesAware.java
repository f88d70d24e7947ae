package com.dratania.bfw.config.support;

import java.util.Map;

/**
 * 接口类 for the classes that needs to setServices() injected
 */
public interface ServicesAware {
	
	/**
	 * Receives the processor's shared services Map instance, or null if unset.
	 */
	public void setServices(Map services);	
}
