package com.dratania.bfw.common.bind;

import com.dratania.bfw.core.BfwRuntimeException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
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
            Date date = formater.parse(value);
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
        // DecimalFormat.parse returns a Long when the result is integral and a Double otherwise.
        // For example, "1,234.50" gives Double 1234.5 and "1,234" gives Long 1234.
        NumberFormat formater = new DecimalFormat(format);
        try {
            return formater.parse(value);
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
            String format = bf.format();
            return format;
        } else if (defaultFormat == null) {
            throw new BfwRuntimeException("missing BfwBindFormatter annotation for " + method.getName());
        }
        return defaultFormat;
    }
}
