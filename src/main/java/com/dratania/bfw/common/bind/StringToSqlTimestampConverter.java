/*
 * Parses a string with the setter's required BfwBindFormatter pattern and wraps the result in
 * java.sql.Timestamp; precision stops at the milliseconds SimpleDateFormat can fill, and null
 * stays null.
 */
package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;
import java.sql.Timestamp;

/**
 * 字符串与java.sql.Timestamp类型转换
 * <BR/>
 */
public class StringToSqlTimestampConverter extends ConvertSupport implements BindConverter<String, Timestamp> {

    @Override
    public Class<String> getFromClass() {
        return String.class;
    }

    @Override
    public Class<Timestamp> getToClass() {
        return Timestamp.class;
    }

    @Override
    public Timestamp convert(String value, PropertyDescriptor propertyDescriptor) {
        if (value == null) {
            return null;
        }
        return new Timestamp(super.convertDate(value, propertyDescriptor).getTime());
    }
}
