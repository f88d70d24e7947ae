/*
 * Turns an array of strings into a char array of the same length.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;

/**
 * 字符数组转换类，该类用于将输入转化为字符数组。
 */
public final class CharacterArrayConverter extends AbstractArrayConverter {

	public CharacterArrayConverter() {
		setType(char[].class);
	}

	@Override
	protected Object internalConvert(String[] values) {
		char[] result = new char[values.length];
		// An empty element makes charAt throw StringIndexOutOfBoundsException, which fails the
		// whole array.
		for(int i = 0; i < values.length; i++) {
			// Only the first character of each element is kept.
			result[i] = values[i].charAt(0);
		}
		return result;
	}

}
