/*
 * Turns a string into java.util.Date using the pattern from the setter's BfwBindFormatter
 * annotation, which is required here because no default pattern is passed; null stays null.
 */
package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;
import java.util.Date;

/**
 * 字符串与Date类型转换
 * <BR/>
 */
public class StringToDateConverter extends ConvertSupport implements BindConverter<String, Date> {

    @Override
    public Class<String> getFromClass() {
        return String.class;
    }

    @Override
    public Class<Date> getToClass() {
        return Date.class;
    }

    @Override
    public Date convert(String value, PropertyDescriptor propertyDescriptor) {
        if (value == null) {
            return null;
        }
        return super.convertDate(value, propertyDescriptor);
    }
}
