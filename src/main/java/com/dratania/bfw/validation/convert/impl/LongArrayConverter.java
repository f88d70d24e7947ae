package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 长整型数组转换类，该类用于将输入转化为长整型数组。
 */
public final class LongArrayConverter extends AbstractArrayConverter {

	public LongArrayConverter() {
		setType(long[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		long[] result = new long[values.length];
		for(int i = 0; i < values.length; i++) {
			// Any element that does not parse aborts the whole array with NumberFormatException.
			result[i] = Long.parseLong(values[i]);
		}
		return result;
	}

}
