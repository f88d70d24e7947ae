/*
 * Converts input to Float after the inherited number step; Number results narrow through
 * floatValue, so a Double 1e40 becomes Infinity, and other results are parsed from their text.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

/**
 * 单精度浮点型转换类，该类用于将输入转换为单精度浮点数对象。
 */
public final class FloatConverter extends AbstractNumberConverter {

	public FloatConverter() {
		setType(Float.class);
	}

	@Override
	protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		if(value instanceof Number)
			return new Float(((Number)value).floatValue());
		else
			return new Float(value.toString());
	}

}
