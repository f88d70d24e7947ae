/*
 * Puts the defaultValue setting in place of a null or whitespace-only string. Any other value,
 * including any non-string object, is returned unchanged, and so is an empty value when no default
 * is set.
 */
package com.dratania.bfw.validation.style.support;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;

import java.util.Map;

/**
 * 
 * @ description 默认值处理实现，只有字段值为空的时候使用配置文件中的默认值。
 * 
 */
public class DefaultValue extends AbstractValidator {

	public Object validate(String fieldName, Object uploadedData,
			Map styleSettingMap, String messageId, Context ctx)
			throws ValidationException {
		String defaultValue = null;
		if (styleSettingMap != null) {
			defaultValue = (String) styleSettingMap.get("defaultValue");
		}
		if (uploadedData == null || (uploadedData instanceof String && ((String) uploadedData).trim().length() == 0)) {
			if (defaultValue != null)
				return defaultValue;
		}
		return uploadedData;
	}
}
