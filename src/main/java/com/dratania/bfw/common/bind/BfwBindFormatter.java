package com.dratania.bfw.common.bind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在实现数据绑定时，使用该注解对bean的setter方法进行修饰，指定绑定的格式字符串
 * <BR/>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface BfwBindFormatter {
    /**
     * 用于指定类型转化的格式字符串，如数字的"0,000.0000"，各种日期的"yy-MM-dd"等。
     * <BR/>
     */
    String format();
}
