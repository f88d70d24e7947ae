/*
 * Spring bean post-processor that, before each bean is initialized, hands the validators map to
 * beans implementing ValidatorsAware and the services map to beans implementing ServicesAware. The
 * maps must be set through the setters before other beans are processed, or those beans receive
 * null.
 */
package com.dratania.bfw.config.support;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * 所有封装类和通用类的BeanPostProcessor
 */
public class GeneralAwareProcessor implements BeanPostProcessor {

	protected final Log logger = LogFactory.getLog(getClass());

	private Map _validators;

	private Map _services;

	public Object postProcessBeforeInitialization(Object pojo, String beanName)
			throws BeansException {

		if (pojo instanceof ValidatorsAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setValidators on ValidatesAware bean '" + beanName + "'");
			}
			ValidatorsAware validatesAware = (ValidatorsAware) pojo;
			// The processor passes along its own map reference and copies nothing, so every aware
			// bean gets the same map instance.
			validatesAware.setValidators(_validators);
		}
		if (pojo instanceof ServicesAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setServices on ServicesAware bean '" + beanName + "'");
			}
			ServicesAware servicesAware = (ServicesAware) pojo;
			servicesAware.setServices(_services);
		}
		// The two checks are independent, so a bean implementing both interfaces receives both
		// maps; returning the same object keeps the original bean instance.
		return pojo;
	}

	public Object postProcessAfterInitialization(Object pojo, String beanName) {
		return pojo;
	}

	public void setValidators(Map validators) {
		this._validators = validators;
	}
	
	public void setServices(Map services) {
		this._services = services;
	}
	
	public Map getServices() {
		return this._services;
	}
}
