package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 字节数组转换类，该类用于将输入转化为字节数组。
 */
public final class ByteArrayConverter extends AbstractArrayConverter {

	public ByteArrayConverter() {
		setType(byte[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		byte[] result = new byte[values.length];
		for(int i = 0; i < values.length; i++) {
			// Any element that does not parse aborts the whole array with NumberFormatException.
			result[i] = Byte.parseByte(values[i]);
		}
		return result;
	}

}
