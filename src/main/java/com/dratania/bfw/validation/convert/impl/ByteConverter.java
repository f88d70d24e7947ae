/*
 * Converts input to Byte after the inherited number step.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

/**
 * 字节类型转换类，该类用于将输入转化为字节对象。
 */
public final class ByteConverter extends AbstractNumberConverter {

	public ByteConverter() {
		setType(Byte.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		// byteValue keeps only the low eight bits, so 300 becomes 44.
		if(value instanceof Number)
			return new Byte(((Number)value).byteValue());
		else {
			try{
				return new Byte(value.toString());
			}catch(Exception e) {
				// Runs only when decimal parsing fails, so "0x1F" decodes to 31, but "010" stays
				// decimal 10.
				return Byte.decode(value.toString());
			}
		}
	}

}
