/*
 * Checks that a value's text fully matches a regular expression. The expression comes from the
 * pattern setting when present and otherwise from the one passed to setPattern, and validate
 * compiles it through PatternPool.
 */
package com.dratania.bfw.validation.style.support;

import com.dratania.bfw.common.util.regex.PatternPool;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;

import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @ description 使用正则表达式进行传入值的校验时，使用这个实现
 * 
 */
public class RegexPattern extends AbstractValidator {

	public Object validate(String fieldName, Object uploadedData,
			Map styleSettingMap, String messageId, Context ctx)
			throws ValidationException {
		String pattern = this._pattern;
		if (styleSettingMap != null) {
			String theclause = (String) styleSettingMap
					.get("pattern");
			if (theclause != null) {
				pattern = theclause;
			}
		}
		// matches() requires the whole text of the value to fit the expression, not just a part of
		// it. An absent value counts as empty.
		Pattern compiledPattern = PatternPool.getPattern(pattern);
		Matcher matcher = compiledPattern.matcher(uploadedData == null ? "" : uploadedData.toString());
		if (!matcher.matches())
			throw error(messageId, new Object[] { fieldName });
		return uploadedData;
	}

	/**
	 * Compiles the expression once into a cache that every instance shares, so an invalid
	 * expression fails here, when the validator is configured, with a PatternSyntaxException.
	 */
	public void setPattern(String pattern) {
		// 如果已经编译过了就不用编译了
		if (_patternCache.get(pattern) == null) {
			_patternCache.put(pattern, Pattern.compile(pattern));
		}
		this._pattern = pattern;
	}

	private static Map _patternCache = new Hashtable();

	private String _pattern;
}
