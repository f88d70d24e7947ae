package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

/**
 * 整型转换类，该类用于将输入转化为整型对象。
 */
public final class IntegerConverter extends AbstractNumberConverter {

	public IntegerConverter() {
		setType(Integer.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		// Numbers are narrowed; text is parsed as decimal first, then decoded (0x1F, #1F).
		if(value instanceof Number)
			return Integer.valueOf(((Number)value).intValue());
		else {
			try{
				return Integer.valueOf(value.toString());
			}catch(Exception e) {
				return Integer.decode(value.toString());
			}
		}
	}

}
