/*
 * Converts input to a Character holding the first char of its text, so "abc" gives 'a' and an
 * empty string throws StringIndexOutOfBoundsException.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractConverter;

/**
 * 字符类型转换类，该类用于将输入转化为字符对象。
 */
public final class CharacterConverter extends AbstractConverter {

	public CharacterConverter() {
		setType(Character.class);
	}
	
	@Override
	protected Object internalConvert(Object value) {
		return new Character(value.toString().charAt(0));
	}
	

}
