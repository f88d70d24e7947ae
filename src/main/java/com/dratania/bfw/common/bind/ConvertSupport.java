package com.dratania.bfw.common.bind;

import com.dratania.bfw.core.BfwRuntimeException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于转换过程的辅助功能类
 * <BR/>
 */
public class ConvertSupport {

    /**
     * 日期的格式转换方法，按setter上注解指定的格式解析为java.util.Date
     * @param value
     * @param propertyDescriptor
     * @return
     */
    public Date convertDate(String value, PropertyDescriptor propertyDescriptor) {
        // No default pattern is given, so every date setter must carry @BfwBindFormatter or the
        // conversion throws.
        String format = getFormat(propertyDescriptor, null);
        DateFormat formater = new SimpleDateFormat(format);
        // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
        // into the next year.
        formater.setLenient(false);//不使用非严格模式
        try {
            // Text other than spaces left after the date fails like a date that does not fit.
            ParsePosition position = new ParsePosition(0);
            Date date = formater.parse(value, position);
            if (date == null || position.getIndex() < value.trim().length())
                throw new ParseException(value, position.getIndex());
            return date;
        } catch (ParseException e) {
            throw new BfwRuntimeException("convert.error", e);
        }
    }

    /**
     * 数字的转换转换方法
     * @param value
     * @param propertyDescriptor
     * @param defaultFormat
     * @return
     */
    public Number convertNumber(String value, PropertyDescriptor propertyDescriptor, String defaultFormat) {
        String format = getFormat(propertyDescriptor, defaultFormat);
        // The result is an exact BigDecimal with no negative scale, e.g. "1,234.50" gives 1234.50
        // and "2,000" gives 2000. Text other than spaces left after the number fails.
        DecimalFormat formater = new DecimalFormat(format);
        formater.setParseBigDecimal(true);
        try {
            ParsePosition position = new ParsePosition(0);
            BigDecimal number = (BigDecimal) formater.parse(value, position);
            if (number == null || position.getIndex() < value.trim().length())
                throw new ParseException(value, position.getIndex());
            return number.scale() < 0 ? number.setScale(0) : number;
        } catch (ParseException e) {
            throw new BfwRuntimeException("convert.error", e);
        }
    }

    /**
     * The annotation's format wins over defaultFormat. When both are absent this throws.
     */
    private String getFormat(PropertyDescriptor propertyDescriptor, String defaultFormat) {
        // Requires a write method on the property.
        Method method = propertyDescriptor.getWriteMethod();
        BfwBindFormatter bf = method.getAnnotation(BfwBindFormatter.class);
        if (bf != null && bf.format() != null) {
            return bf.format();
        } else if (defaultFormat == null) {
            throw new BfwRuntimeException("missing BfwBindFormatter annotation for " + method.getName());
        }
        return defaultFormat;
    }
}
