/*
 * Removes leading and trailing whitespace from string values. Trimming is on by default and is
 * turned off by any trim setting that is not true, ignoring case.
 */
package com.dratania.bfw.validation.style.support;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;

import java.util.Map;

/**
 * 
 * @ description Trim处理，当需要进行字符串Trim的时候使用这个实现
 * 
 */
public class Trim extends AbstractValidator {

	public Object validate(String fieldName, Object uploadedData,
			Map styleSettingMap, String messageId, Context ctx)
			throws ValidationException {
		boolean isTrimable = true;
		if (styleSettingMap != null) {
			String theclause = (String) styleSettingMap
					.get("trim");
			if (theclause != null) {
				isTrimable = Boolean.valueOf(theclause);
			}
		}
		// A value that is not a string, including null, passes through unchanged.
		if (uploadedData instanceof String && isTrimable)
			return ((String) uploadedData).trim();
		return uploadedData;
	}
}
