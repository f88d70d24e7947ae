/*
 * Caches compiled java.util.regex.Pattern objects in a static Hashtable keyed by expression
 * string, compiling each string once on first request.
 */
package com.dratania.bfw.common.util.regex;

import java.util.Hashtable;
import java.util.Map;

/**
 * 缓存编译后的正则表达式，保证一个表达式通常只编译一次，并复用编译后的Pattern实例
 * 作为一种性能优化手段，不适用于并发、多线程的高要求。
 * 
 */
public class PatternPool {
	public static java.util.regex.Pattern getPattern(String patternString){
		// A null patternString throws NullPointerException here, because Hashtable rejects null
		// keys.
		java.util.regex.Pattern pattern = (java.util.regex.Pattern)_cachePool.get(patternString);
		if(pattern == null){
			pattern = java.util.regex.Pattern.compile(patternString);
			_cachePool.put(patternString, pattern);
		}
		return pattern;
	}
	
	private static Map _cachePool = new Hashtable();
}
