/*
 * Adapts style validation to uploaded files: validate casts the incoming value to a MultipartFile
 * and passes it to validateInternal, which subclasses override, and whose base version returns
 * null.
 */
package com.dratania.bfw.validation.style;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractStyle;
import com.dratania.bfw.validation.ValidationException;

import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件处理的Style基类
 * 
 */
public class FileStyleImpl extends AbstractStyle {

	@Override
	public Object validate(String fieldName, Object data, Map settingMap, Context ctx)
			throws ValidationException {
		// A value that is not a MultipartFile fails this cast before validateInternal runs, while
		// a null value passes through as null.
		MultipartFile mf = (MultipartFile) data;
		return validateInternal(fieldName, mf, settingMap, ctx);
	}

	/**
	 * 
	 * @param formFieldName
	 *            String
	 * @param uploadedData
	 *            MultipartFile
	 * @return
	 */
	protected Object validateInternal(String formFieldName,
			MultipartFile uploadedData, Map settingMap, Context ctx)
			throws ValidationException {
		return null;
	}

}
