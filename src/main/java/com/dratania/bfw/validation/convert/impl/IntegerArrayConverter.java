package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 整型数组转换类，该类用于将输入转化为整型数组。
 */
public final class IntegerArrayConverter extends AbstractArrayConverter {

	public IntegerArrayConverter() {
		setType(int[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		int[] result = new int[values.length];
		for(int i = 0; i < values.length; i++) {
			// Any element that does not parse aborts the whole array with NumberFormatException.
			result[i] = Integer.parseInt(values[i]);
		}
		return result;
	}

}
