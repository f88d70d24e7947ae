/*
 * Parses a string into a BigInteger using the setter's BfwBindFormatter pattern, or "#,###" when
 * there is none; null stays null.
 */
package com.dratania.bfw.common.bind;

import com.dratania.bfw.core.BfwRuntimeException;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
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
        // "12.0" gives 12, but a fraction such as "12.5" fails like any value that does not fit.
        try {
            // The cast holds because convertNumber returns a BigDecimal on every path that does
            // not throw; "1,200" gives 1200.
            return ((BigDecimal) super.convertNumber(value, propertyDescriptor, "#,###")).toBigIntegerExact();
        } catch (ArithmeticException e) {
            // A fraction is reported under the same convert.error key as a parse failure.
            throw new BfwRuntimeException("convert.error", e);
        }
    }
}
