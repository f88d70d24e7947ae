package com.dratania.bfw.config;

/**
 * 该类对应父config元素中的属性设置部分 
 */
public class ConfigDefaults {	
	/**
	 * 该Factory对应的namespace
	 */
	private String namespace;
	
	/**
	 * 自动装配模式. 默认为no
	 */
	private String defaultAutoWireMode = "no";
			
	/**
	 * 依赖检查模式. 默认为none
	 */
	private String defaultDependencyCheck = "none";

	/**
	 * 延迟初始化模式. 默认为false
	 */
	private String defaultLazyInit = "false";
	/**
	 * Keeps the defaults "no" and "none" and leaves namespace null.
	 */
	public ConfigDefaults() {
	}
	
	/**
	 * @param autowire  autowire 模式
	 * @param dependencyCheck 依赖检查模式
	 * @param namespace 该对象对应的namespace
	 */
	public ConfigDefaults(String autowire, String dependencyCheck,String namespace) {
		// Replaces both defaults with the given values, even when they are null.
		this.defaultAutoWireMode = autowire;
		this.defaultDependencyCheck = dependencyCheck;
		this.namespace = namespace;
	}
	
	/**
	 * @return 该对象对应的namespace
	 */
	public String getNamespace() {
		return namespace;
	}
	
	/**
	 * @param namespace 该对象对应的namespace
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * @return 该对象创建时所使用的默认Automwire的模式
	 */
	public String getDefaultAutoWireMode() {
		return defaultAutoWireMode;
	}

	/**
	 * @param autoWire autowire的模式
	 */
	public void setDefaultAutoWireMode(String autoWire) {
		this.defaultAutoWireMode = autoWire;
	}

	/**
	 *获得依赖检查模式. 
	 */
	public String getDefaultDependencyCheck() {
		return defaultDependencyCheck;
	}

	/**
	 *设置依赖检查模式. 
	 */
	public void setDefaultDependencyCheck(String dependencyCheckMode) {
		this.defaultDependencyCheck = dependencyCheckMode;
	}

	/**
	 *获得延迟初始化模式. 
	 */
	public String getDefaultLazyInit() {
		return defaultLazyInit;
	}

	/**
	 *设置延迟初始化模式. 
	 */
	public void setDefaultLazyInit(String lazyInit) {
		this.defaultLazyInit = lazyInit;
	}
	
}
