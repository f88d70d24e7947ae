/*
 * Runs one field value through a chain of named validators. validate merges the style's own
 * settings with the per-call settings, with per-call entries winning. validateInternal then walks
 * the injected validators, running each one that has an entry in the merged settings and feeding
 * it the previous validator's result. Arrays are validated element by element and rebuilt as an
 * array of the first result's class. setValidators must be called before validate.
 */
package com.dratania.bfw.validation.style;

import com.dratania.bfw.config.support.ValidatorsAware;
import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractStyle;
import com.dratania.bfw.validation.ValidationException;
import com.dratania.bfw.validation.Validator;
import com.dratania.bfw.validation.style.support.Required;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * @ description Style的基本实现，遍历Style配置中定义的Validator.
 * 
 */
public class StyleImpl extends AbstractStyle implements ValidatorsAware {

	public Object validate(String fieldName, Object data, Map styleSettingMap, Context ctx)
			throws ValidationException {
		Map settingMap = this.getSetting();
		if (settingMap != null) {
			// Copying into a new map keeps the shared configured settings unchanged while per-call
			// entries override them; with only the per-call map it is used as is, and with neither
			// the style is rejected.
			Map temp = new HashMap(settingMap);
			if (styleSettingMap != null)
				temp.putAll(styleSettingMap);
			settingMap = temp;
		} else {
			if (styleSettingMap != null) {
				settingMap = styleSettingMap;
			} else {
				throw new BfwRuntimeException("style_with_empty_attributes");
			}
		}
		return this.validateInternal(fieldName, data, settingMap, ctx);
	}

	private Object validateInternal(String fieldName, Object uploadedData,
			Map settingMap, Context ctx) throws ValidationException {
		//如果是数组，对数组中的每个元素进行校验工作
		if (uploadedData != null && uploadedData.getClass().isArray()) {
			Object[] target = new Object[Array.getLength(uploadedData)];
			for (int i = 0; i < Array.getLength(uploadedData); i++) {
				Object val = Array.get(uploadedData, i);
				target[i] = this.validateInternal(fieldName, val, settingMap, ctx);
			}
			// The result array takes the class of the first converted element, so two strings
			// converted to Integer give an Integer[]. A null first element or mixed classes make
			// this fail, and the plain Object[] is returned.
			if (target.length > 0) {
				try {
					Object arr = Array.newInstance(target[0].getClass(),
							target.length);
					System.arraycopy(target, 0, arr, 0, target.length);
					return arr;
				} catch (Exception e) {
					return target;//使用这个说明验证过程中发生了类型转化 
				}
			} else
				return target;
		}
		//这里使用两个变量是为了不直接操作原始数据
		Object validateResult = uploadedData;
		Iterator it = this._validators.keySet().iterator();
		while (it.hasNext()) {
			String validatorName = (String) it.next();
			//如果style配置使用了此validator
			String settingClause = (String) settingMap.get(validatorName);
			// A validator runs only if the merged settings hold an entry under its name, whatever
			// the entry's text, and validators run in the iteration order of the validators map.
			if (settingClause == null)
				continue;
			Validator validator = (Validator) this._validators.get(validatorName);
			if (validator != null) {
				String messageId = null;
				if (this.getMessages() != null) {
					messageId = (String) this.getMessages().get(validatorName);
				}
				validateResult = validator.validate(fieldName, validateResult, settingMap, messageId, ctx);
			}
			
			// Once a Required validator leaves the value null or blank, later validators are
			// skipped, so an optional empty field is returned without further checks.
			if ((validateResult == null || validateResult.toString().trim()
					.length() == 0)
					&& validator instanceof Required)
				break;
		}
		return validateResult;
	}

	public void setValidators(Map validators) {
		this._validators = validators;
	}

	private Map _validators;
}
