/*
 * Checks that a Comparable value lies between a minimum and a maximum, both inclusive, and a null
 * bound is not checked. The bounds come from setMin and setMax, and the range setting can override
 * them for a single call. Text bounds from the setting are converted to the value's own type by a
 * converter looked up by the value's class, so both sides of a comparison have the same type.
 */
package com.dratania.bfw.validation.style.support;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;
import com.dratania.bfw.validation.convert.Converter;

import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * 
 * @ description 范围校验的实现 范围内是指类型转化后的结果 所有被校验的值必须要一种可以被转化为java.lang.Comparable的数据类型
 * 
 */
public class Range extends AbstractValidator {

	public Object validate(String fieldName, Object uploadedData,
			Map styleSettingMap, String messageId, Context ctx)
			throws ValidationException {
		Comparable value = (Comparable) uploadedData;
		Object minRange = this._min;
		Object maxRange = this._max;
		if (styleSettingMap != null) {
			String clause = (String) styleSettingMap
					.get("range");
			Converter converter = null;
			if (this._converters != null) {
				// The converter map is keyed by class, not by type name, and with no converter for
				// the value's class the bounds stay as strings.
				converter = (Converter) this._converters.get(uploadedData
						.getClass());
			}
			// One value sets both bounds to it; an empty part keeps the configured bound, and an
			// empty setting keeps both. Spaces around a part are ignored.
			if (clause != null) {
				String[] param = StringUtils.trimArrayElements(StringUtils.commaDelimitedListToStringArray(clause));
				if (param.length == 1) {
					if (param[0].trim().length() > 0) {
						minRange = converter == null ? param[0]
								: (Comparable) converter.convert(param[0]);
						maxRange = minRange;
					}
				} else if (param.length > 1) {
					if (param[0].trim().length() > 0)
						minRange = converter == null ? param[0]
								: (Comparable) converter.convert(param[0]);
					if (param[1].trim().length() > 0) {
						maxRange = converter == null ? param[1]
								: (Comparable) converter.convert(param[1]);
					}
				}
			}
		}
		// With range 1,10 and an Integer converter, the value 10 passes and 11 fails, and the
		// message gets the field name and both bounds.
		if ((minRange != null && value.compareTo(minRange) < 0)
				|| (maxRange != null && value.compareTo(maxRange) > 0))
			throw error(messageId, new Object[] { fieldName,
					minRange, maxRange });
		return uploadedData;
	}

	public Comparable getMax() {
		return this._max;
	}

	public Comparable getMin() {
		return this._min;
	}

	public void setMax(Comparable max) {
		this._max = max;
	}

	public void setMin(Comparable min) {
		this._min = min;
	}

	public Map getConverters() {
		return _converters;
	}

	public void setConverters(Map converters) {
		_converters = converters;
	}

	private Comparable _min;
	private Comparable _max;
	private Map _converters;
}
