package com.dratania.bfw.common.util.regex;

/**
 * 对正则表达式匹配的封装
 * 
 */
public class Pattern {
	private java.util.regex.Pattern _pattern;

	/**
	 * 构造函数
	 * 
	 * @param pattern
	 */
	Pattern(java.util.regex.Pattern pattern) {
		_pattern = pattern;
	}

	/**
	 * 编译正则表达式
	 * 
	 * @param regex
	 * @return
	 */
	public static Pattern compile(String regex) {
		// Throws PatternSyntaxException on bad syntax; every call compiles again, because nothing
		// is cached here.
		return new Pattern(java.util.regex.Pattern.compile(regex));
	}

	/**
	 * 获取匹配器
	 * 
	 * @param input
	 * @return Matcher实例
	 */
	public Matcher matcher(String input) {
		return new Matcher(_pattern.matcher(input));
	}

	/**
	 * 对正则表达式进行语法匹配
	 * 
	 * @param regex
	 * @param input
	 */
	public static boolean matches(String regex, String input) {
		// Compiles regex on each call, and the whole input must match.
		return java.util.regex.Pattern.matches(regex, input);
	}
	
	public String[] split(String input){
		return _pattern.split(input);
	}
}
