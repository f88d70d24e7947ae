/*
 * Checks that a value's text, encoded as bytes, has a length between a minimum and a maximum. The
 * bounds come from setMin and setMax, and the length setting can override them for a single call.
 * The byte count depends on the charset mapped from the context locale, so a multibyte character
 * counts as several bytes.
 */
package com.dratania.bfw.validation.style.support;

import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.Locale2Charset;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * 
 * @ description 长度校验的实现
 * 
 */
public class Length extends AbstractValidator {

	public Object validate(String fieldName, Object uploadedData,
			Map styleSettingMap, String messageId, Context ctx)
			throws ValidationException {
		int minLength = this._min;
		int maxLength = this._max;
		if (styleSettingMap != null) {
			// "n" means exactly n bytes, "min,max" sets both, and an empty part keeps the
			// configured bound, e.g. ",10" means 0 to 10. Spaces around a part are ignored, and an
			// empty setting keeps both bounds.
			String theclause = (String) styleSettingMap.get("length");
			if (theclause != null) {
				String[] param = StringUtils.trimArrayElements(StringUtils.commaDelimitedListToStringArray(theclause));
				if (param.length == 1) {
					if (param[0].trim().length() > 0) {
						minLength = Integer.parseInt(param[0]);
						maxLength = minLength;
					}
				} else if (param.length > 1) {
					if (param[0].trim().length() > 0)
						minLength = Integer.parseInt(param[0]);
					if (param[1].trim().length() > 0)
						maxLength = Integer.parseInt(param[1]);
				}
			}
		}
		
		// An absent value counts as empty.
		String tmp = uploadedData == null ? "" : uploadedData.toString();
		// With no charset for the locale the platform default encoding is used, and an unsupported
		// charset name raises a runtime exception rather than a validation error.
		String charset = Locale2Charset.getCharset(ctx.getLocale());
		
		byte[] buff;
		if (charset == null)
			buff = tmp.getBytes();
		else {
			try {
				buff = tmp.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				throw new BfwRuntimeException("", e);
			}
		}
		// A maximum of zero or below means no upper limit, so the default of -1 checks only the
		// minimum. With bounds 2,4, a three-byte value passes and a five-byte value fails, and the
		// message gets the field name and both bounds.
		if (buff.length < minLength
				|| (maxLength > 0 && buff.length > maxLength)) {
			throw error(messageId, new Object[] { fieldName,
					new Integer(minLength), new Integer(maxLength) });
		}
		return uploadedData;
	}

	public int getMax() {
		return this._max;
	}

	public int getMin() {
		return this._min;
	}

	public void setMax(int max) {
		this._max = max;
	}

	public void setMin(int min) {
		this._min = min;
	}

	private int _min = 0;
	private int _max = -1;
}
