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
        // Goes through Number.toString. A Double result such as "1.0E10" is still accepted by
        // BigDecimal, but fractions carry only double precision. The setter's annotation overrides
        // the default pattern.
        return new BigDecimal(super.convertNumber(value, propertyDescriptor, "#,###.##").toString());
    }
}
