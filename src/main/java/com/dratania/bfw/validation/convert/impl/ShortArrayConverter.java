/*
 * Parses each string of an array into a short, decimal only; text outside -32768 to 32767, such as
 * "40000", throws NumberFormatException.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 短数组转换类，该类用于将输入转化为短数组。
 */
public final class ShortArrayConverter extends AbstractArrayConverter {

	public ShortArrayConverter() {
		setType(short[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		short[] jshorts = new short[values.length];
		for(int i = 0; i < values.length; i++) {
			jshorts[i] = Short.parseShort(values[i]);
		}
		return jshorts;
	}

}
