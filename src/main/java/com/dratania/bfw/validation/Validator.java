package com.dratania.bfw.validation;

import com.dratania.bfw.core.Context;

import java.util.Map;

/**
 * <p>
 * <code>Validator</code> is based on IO Type of fields (such as Number,
 * Money, and so on). It is one of the major components of the Validation
 * Framework, which provides basic functionalities to verify whether the data
 * is valid against(match) a specific flag.
 * </p>
 * 
 * <p>
 * <code>Validator</code>s will be invoked by Validation Provider class when
 * applying a validation process over a specific data.
 * </p>
 * 
 */

public interface Validator {
	/**
	 * Interface for validator.
	 * 
	 * @param key
	 *            The key of the field to be validated.
	 * @param value
	 *            The value that needs to be validated.
	 * @param params
	 *            The map of arguments used to do the validate
	 * @param errorKey
	 * 			  The message key
	 * @param ctx
	 *            The Context that contains the data object could be used during
	 *            the validation.
	 * 
	 * @return the value after validating, if any type of conversion expected
	 *         during the process of the validation, the converted value would
	 *         be returned.
	 * 
	 * @exception ValidationException
	 *                if the value was invalid.
	 */
	public Object validate(String key, Object value, Map params, String errorKey,Context ctx)
			throws ValidationException;
}
