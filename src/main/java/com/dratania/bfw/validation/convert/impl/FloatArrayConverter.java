/*
 * Parses each string of an array into a float; values beyond float range become infinite, so
 * "1e40" gives Infinity, and unparsable text throws NumberFormatException.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 单精度浮点数数组转换类，该类用于将输入转化为单精度浮点数数组。
 */
public final class FloatArrayConverter extends AbstractArrayConverter {

	public FloatArrayConverter() {
		setType(float[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		float[] jfloats = new float[values.length];
		for(int i = 0; i < values.length; i++) {
			jfloats[i] = Float.parseFloat(values[i]);
		}
		return jfloats;
	}

}
