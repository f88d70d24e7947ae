package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

/**
 * 短整型转换类，该类用于将输入转化为短整型对象。
 */
public final class ShortConverter extends AbstractNumberConverter {

	public ShortConverter() {
		setType(Short.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		// Numbers are narrowed; text is parsed as decimal first, then decoded (0x1F, #1F).
		if(value instanceof Number)
			return Short.valueOf(((Number)value).shortValue());
		else {
			try{
				return Short.valueOf(value.toString());
			}catch(Exception e) {
				return Short.decode(value.toString());
			}
		}
	}

}
