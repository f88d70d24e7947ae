/*
 * Converts input to a BigDecimal by letting the parent number converter prepare the value and then
 * parsing its text form.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

import java.math.BigDecimal;

/**
 * 大数转换类，该类用于将输入转化为大数对象。
 */
public final class BigDecimalConverter extends AbstractNumberConverter {

	/**
	 * The value is parsed from its text form.
	 */
	public BigDecimalConverter() {
		setType(BigDecimal.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		// Text that is not a valid decimal makes this constructor throw NumberFormatException.
		return new BigDecimal(value.toString());
	}

}
