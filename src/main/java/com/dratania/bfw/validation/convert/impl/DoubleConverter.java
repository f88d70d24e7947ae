/*
 * Converts input to Double after the inherited number step: Number results are widened with
 * doubleValue, and anything else is parsed from its text, throwing NumberFormatException when
 * unparsable.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

/**
 * 双精度浮点型转换类，该类用于将输入转化为双精度浮点数对象。
 */
public final class DoubleConverter extends AbstractNumberConverter {

	public DoubleConverter() {
		setType(Double.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		if(value instanceof Number)
			return new Double(((Number)value).doubleValue());
		else
			return new Double(value.toString());
	}

}
