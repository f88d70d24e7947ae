/*
 * Wraps a java.util.regex.Matcher created by Pattern.matcher and delegates whole-input matching to
 * it.
 */
package com.dratania.bfw.common.util.regex;

/**
 * 对正则表达式匹配器的封装
 * 
 */
public class Matcher {
	private java.util.regex.Matcher _matcher;

	/**
	 * 构造方法
	 * 
	 * @param matcher
	 */
	Matcher(java.util.regex.Matcher matcher) {
		_matcher = matcher;
	}

	/**
	 * 对正则表达进行语法匹配
	 */
	public boolean matches() {
		return _matcher.matches();
	}
}
