package com.dratania.bfw.common.bind;

import java.beans.PropertyDescriptor;

/**
 * 绑定转换器接口，用于在字符串与其他类型之间做转换。
 * <BR/>
 * @param <F> 需要转换的源类型
 * @param <T> 需要转换成的目标类型
 */
public interface BindConverter<F, T> {

    /**
     * 返回源类型
     * @return
     */
    Class<F> getFromClass();

    /**
     * 返回目标类型
     * @return
     */
    Class<T> getToClass();

    /**
     * 从源类型转换成目标类型，propertyDescriptor表示目标类型的setter方法描述，使用预定义的注解，可以在转换时定义一些特殊属性，如格式字符串
     * @param value
     * @param propertyDescriptor
     * @return
     */
    T convert(F value, PropertyDescriptor propertyDescriptor);
}
