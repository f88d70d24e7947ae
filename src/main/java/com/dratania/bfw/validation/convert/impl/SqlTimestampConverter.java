/*
 * Converts input to java.sql.Timestamp after the inherited date step: a Date is copied by its
 * millisecond value, and other text must follow the yyyy-[m]m-[d]d hh:mm:ss[.f...] form or
 * Timestamp.valueOf throws IllegalArgumentException.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractDateConverter;

import java.sql.Timestamp;
import java.util.Date;

/**
 * SQL时间戳转换类，该类用于将输入转化为SQL时间戳。
 */
public final class SqlTimestampConverter extends AbstractDateConverter {

	public SqlTimestampConverter() {
		setType(Timestamp.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		if(value instanceof Date) {
			return new Timestamp(((Date)value).getTime());
		} else {
			return Timestamp.valueOf(value.toString());
		}
	}

}
