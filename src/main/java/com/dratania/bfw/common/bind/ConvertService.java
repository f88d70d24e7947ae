package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;

/**
 * 转换服务，提供基本类型和字符串之间的转换
 * <BR/>
 */
public interface ConvertService {
    /**
     * 判断是否可以转换
     * @param fromClass 源类型
     * @param propertyDescriptor 目标类型的setter方法描述
     * @return
     */
    boolean canConvert(Class<?> fromClass, PropertyDescriptor propertyDescriptor);

    /**
     * 执行转换
     * @param propValue 源值
     * @param propertyDescriptor 目标值的setter方法描述
     * @return
     */
    Object convert(Object propValue, PropertyDescriptor propertyDescriptor);

}
