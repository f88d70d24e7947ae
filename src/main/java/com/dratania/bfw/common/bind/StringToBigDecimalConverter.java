package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;

/**
 * 将字符串转换成BigDecimal，默认格式为"#,###.##"。
 * <BR/>
 */
public class StringToBigDecimalConverter extends ConvertSupport implements BindConverter<String, BigDecimal> {

    @Override
    public Class<String> getFromClass() {
        return String.class;
    }

    @Override
    public Class<BigDecimal> getToClass() {
        return BigDecimal.class;
    }

    @Override
    public BigDecimal convert(String value, PropertyDescriptor propertyDescriptor) {
        if (value == null) {
            return null;
        }
        // Goes through Number.toString of the exact BigDecimal that convertNumber parses, so every
        // digit entered is kept. The setter's annotation overrides the default pattern.
        return new BigDecimal(super.convertNumber(value, propertyDescriptor, "#,###.##").toString());
    }
}
