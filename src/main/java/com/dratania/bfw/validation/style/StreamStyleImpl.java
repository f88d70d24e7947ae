/*
 * Adapts style validation to raw byte content: validate casts the value to byte[] and hands it to
 * validateInternal, which subclasses override, and whose base version returns null.
 */
package com.dratania.bfw.validation.style;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractStyle;
import com.dratania.bfw.validation.ValidationException;

import java.util.Map;

/**
 * 流数据处理的Style基类
 * 
 */
public class StreamStyleImpl extends AbstractStyle {

	public Object validate(String fieldName, Object data, Map styleSettingMap, Context ctx)
			throws ValidationException {
		try {
			byte[] buff = (byte[]) data;
			return validateInternal(fieldName, buff, styleSettingMap, ctx);
		} catch (ClassCastException cce) {
			// A value that is not a byte[] becomes an invalid_stream validation error carrying the
			// field name, while null casts without error and reaches validateInternal as null.
			throw new ValidationException("invalid_stream",
					new Object[] { fieldName });
		}
	}

	/**
	 * 
	 * @param formFieldName
	 *            String
	 * @param uploadedData
	 *            byte[]
	 * @return
	 */
	protected Object validateInternal(String formFieldName, byte[] uploadedData,
			Map settingMap, Context ctx) throws ValidationException {
		return null;
	}

}
