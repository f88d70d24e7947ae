/*
 * Converts input to java.sql.Time after the inherited date step: a Date keeps its full millisecond
 * value, date part included, while other results must read as hh:mm:ss.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractDateConverter;

import java.sql.Time;
import java.util.Date;

/**
 * SQL时间转换类，该类用于将输入转化为SQL时间对象。
 */
public final class SqlTimeConverter extends AbstractDateConverter {

	public SqlTimeConverter() {
		setType(Time.class);
	}

	@Override
    protected Object internalConvert(Object value) throws Exception {
		value = super.internalConvert(value);
		if(value instanceof Date) {
			return new Time(((Date)value).getTime());
		} else {
			return Time.valueOf(value.toString());
		}
	}

}
