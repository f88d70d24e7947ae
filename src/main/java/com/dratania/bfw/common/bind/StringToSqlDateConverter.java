/*
 * Parses a string with the setter's required BfwBindFormatter pattern and wraps the millisecond
 * value in java.sql.Date, so any time of day the pattern parses is kept; null stays null.
 */
package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;

/**
 * 字符串与java.sql.Date类型转换
 * <BR/>
 */
public class StringToSqlDateConverter extends ConvertSupport implements BindConverter<String, java.sql.Date> {

    @Override
    public Class<String> getFromClass() {
        return String.class;
    }

    @Override
    public Class<java.sql.Date> getToClass() {
        return java.sql.Date.class;
    }

    @Override
    public java.sql.Date convert(String value, PropertyDescriptor propertyDescriptor) {
        if (value == null) {
            return null;
        }
        return new java.sql.Date(super.convertDate(value, propertyDescriptor).getTime());
    }
}
