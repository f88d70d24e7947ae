package com.dratania.bfw.validation;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.ValidationMessage;

/**
 * Checked exception thrown when an input does not pass validation checks.
 * 
 * @see ValidationRuntimeException
 */
public class ValidationException extends BfwException implements
		ValidationMessage {

	/**
	 * Default Constructor.
	 */
	public ValidationException() {
		super();
	}

	/**
	 * Constructor for Exceptions with a Message.
	 * 
	 * @param message
	 *            The Message Key that provides a description of the error that
	 *            occurred.
	 */
	public ValidationException(String message) {
		super(message);
	}

	/**
	 * The message is the key; args are the values applied to the message string.
	 */
	public ValidationException(String message, Object[] args) {
		super(message, args);
	}
}
