/*
 * Converts a value with a converter that is looked up by type name in the injected map. The type
 * comes from the type setting when it is not blank and otherwise from setType. With neither, the
 * value passes through untouched.
 */
package com.dratania.bfw.validation.style.support;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;
import com.dratania.bfw.validation.convert.ConversionException;
import com.dratania.bfw.validation.convert.Converter;

import java.util.Map;

/**
 * 
 * @ description 类型转化的实现
 * 
 */
public class TypeConvert extends AbstractValidator {

	public Object validate(String fieldName, Object uploadedData, Map styleSettingMap, String messageId, Context ctx)
			throws ValidationException {
		String theType = this._type;
		boolean returnConverted = true;
		if (styleSettingMap != null) {
			String type = (String) styleSettingMap.get(TYPE);
			if (type != null && type.trim().length() > 0)
				theType = type;
			String convert = (String) styleSettingMap.get(CONVERT);
			// With convert set to anything other than true, ignoring case, the conversion still
			// runs as a check, but the original value is returned.
			if (convert != null && convert.trim().length() > 0)
				returnConverted = Boolean.valueOf(convert);
		}
		try {
			if (theType != null && theType.length() > 0) {
				Converter converter = (Converter) this._converters.get(theType);
				Object converted = converter.convert(uploadedData);
				if (returnConverted)
					uploadedData = converted;
			}
			return uploadedData;
		} catch (ConversionException e) {
			// A ConversionException becomes a validation error naming the field and the target
			// type.
			throw this.error(messageId, new Object[] { fieldName, theType });
		}
	}

	public void setConverters(Map converters) {
		this._converters = converters;
	}

	public Map getConverters() {
		return this._converters;
	}

	public String getType() {
		return this._type;
	}

	public void setType(String type) {
		this._type = type;
	}

	private static final String CONVERT = "convert";
	private static final String TYPE = "type";
	private Map _converters;
	private String _type;
}
