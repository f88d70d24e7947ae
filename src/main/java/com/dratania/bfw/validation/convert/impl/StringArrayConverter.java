/*
 * Returns the incoming string array itself as the result, without copying, so later changes to
 * either one are shared.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 字符串数组转换类，该类用于将输入转化为字符串数组。
 */
public final class StringArrayConverter extends AbstractArrayConverter {

	public StringArrayConverter() {
		setType(String[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		return values;
	}

}
