/*
 * Rejects a null or whitespace-only value unless the field is optional, and a value that is not a
 * string is judged by its toString text.
 */
package com.dratania.bfw.validation.style.support;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;

import java.util.Map;

/**
 * 
 * @ description 是否必须输入校验的实现，可以通过配置关闭这个校验
 * 
 */
public class Required extends AbstractValidator {

	public Object validate(String fieldName, Object uploadedData,
			Map styleSettings, String messageId, Context ctx)
			throws ValidationException {
		// Fields are optional by default, so the check fails only when the option setting or
		// setOption turns this off. Any option text other than true, ignoring case, counts as
		// false.
		boolean isOption = this._isOption;
		if (styleSettings != null) {
			String theclause = (String) styleSettings
					.get("option");
			if (theclause != null) {
				isOption = Boolean.valueOf(theclause);
			}
		}
		String temp;
		if (uploadedData instanceof String || uploadedData == null)
			temp = (String) uploadedData;
		else
			temp = uploadedData.toString();

		if ((temp == null || temp.trim().length() == 0) && !isOption)
			throw error(messageId, new Object[] { fieldName });
		return uploadedData;
	}

	public void setOption(boolean option) {
		this._isOption = option;
	}

	private boolean _isOption = true;
}
