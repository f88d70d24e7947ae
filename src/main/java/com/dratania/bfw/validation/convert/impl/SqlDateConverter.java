package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractDateConverter;

import java.util.Date;

/**
 * SQL日期转换类，该类用于将输入转化为SQL日期对象。
 */
public final class SqlDateConverter extends AbstractDateConverter {

	public SqlDateConverter() {
		setType(java.sql.Date.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		// Dates keep their full millisecond value. Text must follow the yyyy-[m]m-[d]d pattern of
		// java.sql.Date.valueOf.
		if(value instanceof Date) {
			return new java.sql.Date(((Date)value).getTime());
		} else {
			return java.sql.Date.valueOf(value.toString());
		}
	}

}
