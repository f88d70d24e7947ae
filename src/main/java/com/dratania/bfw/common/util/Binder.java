/*
 * Builds an instance of a JavaBean class and fills its properties from a map, either one given
 * directly or a Context's data map. Every public overload ends in the three-argument bindTo. That
 * method walks the bean's property descriptors and looks each one up by key. Its boolean decides
 * whether keys carry the simple class name as a prefix.
 */
package com.dratania.bfw.common.util;

import com.dratania.bfw.common.bind.BfwBeanWrapper;
import com.dratania.bfw.core.Context;

import java.beans.PropertyDescriptor;
import java.util.Map;

/**
 * Binder辅助类
 */
public final class Binder
{

	private Binder()
	{
	}

	/**
	 * 使用Context绑定JavaBean,直接按属性名绑定context中的属性.
	 */
	public static <T>T bindDirectly(Class<T> clazz, Context context)
	{
		return bindTo(clazz, context.getDataMap(), false);
	}

	/**
	 * 使用Map绑定JavaBean,直接按属性名绑定map中的属性.
	 */
	public static <T>T bindDirectly(Class<T> clazz, Map map)
	{
		return bindTo(clazz, map, false);
	}

	/**
	 * 使用Context绑定JavaBean,使用类名.属性方式绑定. 无类名检查
	 */
	public static <T>T bindTo(Class<T> clazz, Context context)
	{
		return bindTo(clazz, context.getDataMap());
	}

	/**
	 * 使用Map绑定JavaBean,使用类名.属性方式绑定,无类名检查
	 */
	public static <T>T bindTo(Class<T> clazz, Map map)
	{
		return bindTo(clazz, map, true);
	}

	/**
	 * 将Map中的值内容绑定到JavaBean中
	 * 
	 * @param clazz
	 *            JavaBean的类型
	 * @param map
	 *            Key为JavaBean的属性名称(或类名.属性名称)
	 * @param className
	 *            若为true,则在Map的Key中增加类名前缀,否则直接使用属性名称
	 * @return 绑定后的JavaBean实例
	 */
	public static <T>T bindTo(Class<T> clazz, Map map, boolean className)
	{
		String clazzName = clazz.getName();
		String name = getLastToken(clazzName, '.');
		BfwBeanWrapper beanWrapper = new BfwBeanWrapper(clazz);
		PropertyDescriptor[] propertyDescs = beanWrapper
				.getPropertyDescriptors();
		for (PropertyDescriptor property : propertyDescs)
		{
			// Only properties with both a getter and a setter are bound; read-only and write-only
			// ones are passed over.
			if (property.getWriteMethod() == null
					|| property.getReadMethod() == null)
				continue;
			String propName = property.getName();
			String keyName = null;
			if (className)
			{
				// For com.example.User with property age the key is "User.age", since getLastToken
				// drops the package.
				keyName = name + "." + propName;
			} else
			{
				keyName = propName;
			}
			Object value = map.get(keyName);
			// A missing key and a key mapped to null both leave the property as the wrapper
			// created it.
			if (value != null)
			{
				beanWrapper.setPropertyValue(propName, value);
			}
		}
		return (T) beanWrapper.getRootInstance();
	}

	private static String getLastToken(String str, char splitter)
	{
		int loc = str.lastIndexOf(splitter);
		return loc == -1 ? str : str.substring(loc + 1);
	}

}
