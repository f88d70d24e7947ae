/*
 * Loads the Class named by the text of the input, preferring the current thread's context class
 * loader and falling back to the loader of this converter when none is set.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractConverter;

/**
 * 类类型转换类，该类用于将输入转化为类对象。
 */
public final class ClassConverter extends AbstractConverter {
	
	public ClassConverter() {
		setType(Class.class);
	}

	@Override
	protected Object internalConvert(Object value) throws Exception{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if(loader == null) {
			loader = ClassConverter.class.getClassLoader();
		}
		return loader.loadClass(value.toString());
	}

}
