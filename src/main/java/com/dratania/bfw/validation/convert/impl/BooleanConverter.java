/*
 * Maps the text of the input to Boolean.TRUE or Boolean.FALSE from a fixed word list, compared
 * without regard to case.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractConverter;
import com.dratania.bfw.validation.convert.ConversionException;

/**
 * 布尔类型转换类，该类用于将输入转化为布尔值。
 */
public final class BooleanConverter extends AbstractConverter {

	public BooleanConverter() {
		setType(Boolean.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		// Any object is accepted through toString, so an Integer 1 gives TRUE, an Integer 2 throws
		// ConversionException carrying "2", and surrounding spaces are not trimmed.
		String bool = value.toString();
		if(bool.equalsIgnoreCase("yes")
				|| bool.equalsIgnoreCase("y")
				|| bool.equalsIgnoreCase("true")
				|| bool.equalsIgnoreCase("on")
				|| bool.equalsIgnoreCase("1"))
			return Boolean.TRUE;
		else if(bool.equalsIgnoreCase("no")
				|| bool.equalsIgnoreCase("n")
				|| bool.equalsIgnoreCase("false")
				|| bool.equalsIgnoreCase("off")
				|| bool.equalsIgnoreCase("0"))
			return Boolean.FALSE;
		else
			throw new ConversionException(bool);
	}
}
