/*
 * Lets callers read and write bean properties by name through Spring's BeanWrapperImpl, with one
 * extra step when writing. Every method except setPropertyValue passes straight to the wrapped
 * BeanWrapperImpl. setPropertyValue first offers the value to the shared DefaultConvertService,
 * which turns strings into dates, timestamps, BigDecimal or BigInteger using the setter's
 * BfwBindFormatter pattern, and then hands the result to Spring.
 */
package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.beans.InvalidPropertyException;
import org.springframework.core.convert.TypeDescriptor;

/**
 * 对一个bean进行属性设置或取值。
 * <BR/>
 * 提供了自动类型转换，并屏蔽了一些无需关注的方法。
 * <BR/>
 */
public final class BfwBeanWrapper {
    /**
     * Created once in the constructor and never replaced; it wraps either a fresh instance of the
     * given class or the given object.
     */
    private BeanWrapperImpl beanWrapperImpl;
    /**
     * One converter service is shared by every wrapper. It holds only the Date, java.sql.Date,
     * Timestamp, BigDecimal and BigInteger converters that DefaultConvertService registers.
     */
    private static final ConvertService convertService = new DefaultConvertService();

    public BfwBeanWrapper(Class<?> clazz) {
        beanWrapperImpl = new BeanWrapperImpl(clazz);
    }

    public BfwBeanWrapper(Object object) {
        beanWrapperImpl = new BeanWrapperImpl(object);
    }

    public boolean isReadableProperty(String propertyName) {
        return beanWrapperImpl.isReadableProperty(propertyName);
    }

    public boolean isWritableProperty(String propertyName) {
        return beanWrapperImpl.isWritableProperty(propertyName);
    }

    public Class getPropertyType(String propertyName) throws BeansException {
        return beanWrapperImpl.getPropertyType(propertyName);
    }

    public TypeDescriptor getPropertyTypeDescriptor(String propertyName) throws BeansException {
        return beanWrapperImpl.getPropertyTypeDescriptor(propertyName);
    }

    public Object getPropertyValue(String propertyName) throws BeansException {
        return beanWrapperImpl.getPropertyValue(propertyName);
    }

    /**
     * An unknown property name fails at the descriptor lookup with Spring's
     * InvalidPropertyException. For example, "1,234.5" set on a BigDecimal property becomes 1234.5
     * before Spring sees it, while null, or a value with no matching converter, goes to Spring
     * unchanged.
     */
    public void setPropertyValue(String propertyName, Object value) throws BeansException {
        Object propValue = value;
        PropertyDescriptor propertyDescriptor = beanWrapperImpl.getPropertyDescriptor(propertyName);
        if (value != null && convertService.canConvert(value.getClass(), propertyDescriptor)) {
            propValue = convertService.convert(value, propertyDescriptor);
        }
        beanWrapperImpl.setPropertyValue(propertyName, propValue);
    }

    public Object getWrappedInstance() {
        return beanWrapperImpl.getWrappedInstance();
    }

    public Class getWrappedClass() {
        return beanWrapperImpl.getWrappedClass();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return beanWrapperImpl.getPropertyDescriptors();
    }

    public PropertyDescriptor getPropertyDescriptor(String propertyName) throws InvalidPropertyException {
        return beanWrapperImpl.getPropertyDescriptor(propertyName);
    }

    public Object getRootInstance() {
        return beanWrapperImpl.getRootInstance();
    }


}
