/*
 * Picks a string converter by the source value's class and the setter's property type, then runs
 * it. canConvert and convert both use findConverter, which scans the converter list in order and
 * returns the first match.
 */
package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认的转换服务，提供字符串到各种日期类型的转换。
 * <BR/>
 */
public class DefaultConvertService implements ConvertService {

    /**
     * Only these converters are registered (dates, BigDecimal and BigInteger), so other property
     * types get no conversion here.
     */
    private List<BindConverter> convertCache;

    {
        // findConverter returns the first match, so this order decides the winner only if two
        // converters ever share a target type.
        convertCache = new ArrayList<BindConverter>();
        convertCache.add(new StringToDateConverter());
        convertCache.add(new StringToSqlDateConverter());
        convertCache.add(new StringToSqlTimestampConverter());
        convertCache.add(new StringToBigDecimalConverter());
        convertCache.add(new StringToBigIntegerConverter());
    }

    @Override
    public boolean canConvert(Class<?> fromClass, PropertyDescriptor propertyDescriptor) {
        Class toClass = propertyDescriptor.getPropertyType();
        if (findConverter(fromClass, toClass) != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object convert(Object propValue, PropertyDescriptor propertyDescriptor) {
        // A null value has no class to match a converter against, so it comes back as null.
        if (propValue == null) {
            return null;
        }
        Class fromClass = propValue.getClass();
        Class toClass = propertyDescriptor.getPropertyType();
        // Relies on an earlier canConvert check, as BfwBeanWrapper makes, to have found a
        // converter.
        return findConverter(fromClass, toClass).convert(propValue, propertyDescriptor);
    }

    /**
     * The target must equal the converter's type exactly, so a Timestamp property never picks the
     * Date converter.
     */
    private BindConverter findConverter(Class<?> from, Class<?> to) {
        for (int i = 0; i < convertCache.size(); i++) {
            BindConverter c = convertCache.get(i);
            //find if c suit
            if ((from.equals(c.getFromClass()) || from.isAssignableFrom(c.getFromClass())) && to.equals(c.getToClass())) {
                return c;
            }
        }
        return null;
    }
}
