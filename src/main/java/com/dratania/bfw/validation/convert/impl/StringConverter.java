/*
 * Converts any input to a String by calling its toString, so an Integer 42 becomes "42".
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractConverter;

/**
 * 字符串转换类，该类用于将输入转化为字符串。
 */
public final class StringConverter extends AbstractConverter {
	
	public StringConverter() {
		setType(String.class);
	}
	
	@Override
	protected Object internalConvert(Object target) throws Exception {
		return target.toString();
	}

}
