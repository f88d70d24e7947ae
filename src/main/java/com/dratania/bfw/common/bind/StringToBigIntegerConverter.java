package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;
import java.math.BigInteger;

/**
 * 将字符串转换成BigInteger，默认格式为"#,###"。
 * <BR/>
 */
public class StringToBigIntegerConverter extends ConvertSupport implements BindConverter<String, BigInteger> {

    @Override
    public Class<String> getFromClass() {
        return String.class;
    }

    @Override
    public Class<BigInteger> getToClass() {
        return BigInteger.class;
    }

    @Override
    public BigInteger convert(String value, PropertyDescriptor propertyDescriptor) {
        if (value == null) {
            return null;
        }
        // Only integral input parses to a Long. Input such as "12.5" yields a Double, whose text
        // makes the BigInteger constructor throw NumberFormatException.
        return new BigInteger(super.convertNumber(value, propertyDescriptor, "#,###").toString());
    }
}
