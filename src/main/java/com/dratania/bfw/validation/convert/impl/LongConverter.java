package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractNumberConverter;

/**
 * 长整型转换类，该类用于将输入转化为长整型对象。
 */
public final class LongConverter extends AbstractNumberConverter {

	public LongConverter() {
		setType(Long.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		// Numbers are narrowed; text is parsed as decimal first, then decoded (0x1F, #1F).
		if(value instanceof Number)
			return Long.valueOf(((Number)value).longValue());
		else {
			try{
				return Long.valueOf(value.toString());
			}catch(Exception e) {
				return Long.decode(value.toString());
			}
		}
	}

}
