/*
 * Converts input to BigInteger: the inherited number step runs first, then the text of its result
 * is parsed as a decimal integer, so a result reading "12.5" throws NumberFormatException.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

import java.math.BigInteger;

/**
 * 大整型转换类，该类用于将输入转化为大整型对象。
 */
public final class BigIntegerConverter extends AbstractNumberConverter {

	public BigIntegerConverter() {
		setType(BigInteger.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		return new BigInteger(value.toString());
	}

}
