/*
 * Parses each string of an array into a double with Double.parseDouble, which trims spaces and
 * accepts forms like "1e3" and "NaN"; the first unparsable element throws NumberFormatException.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 双精度浮点数数组转换类，该类用于将输入转化为双精度浮点数数组。
 */
public final class DoubleArrayConverter extends AbstractArrayConverter {

	public DoubleArrayConverter() {
		setType(double[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		double[] jdouble = new double[values.length];
		for(int i = 0; i < values.length; i++) {
			jdouble[i] = Double.parseDouble(values[i]);
		}
		return jdouble;
	}

}
