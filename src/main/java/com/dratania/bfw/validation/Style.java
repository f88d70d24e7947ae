package com.dratania.bfw.validation;

import com.dratania.bfw.core.Context;

import java.util.Map;

/**
 * <P>
 * Interface for validating some special value of fields by format type.
 * </P>
 * 
 * 
 */

public interface Style {
	/**
	 * <p>
	 * Validates a field value against a specific format type (such as Number,
	 * Money, and so on).
	 * </p>
	 * 
	 * @param fullName
	 *            The full name of the field.
	 * @param value
	 *            The value that needs to be validated.
	 * @param setting
	 *            The settings used to do the validation.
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
	public Object validate(String fullName, Object value, Map setting,
			Context ctx) throws ValidationException;
}
