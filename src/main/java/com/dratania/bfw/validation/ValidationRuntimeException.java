package com.dratania.bfw.validation;

import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.ValidationMessage;

/**
 * Exception thrown when an input does not pass validation checks. It is used
 * for more detail on validation exception message
 * 
 * @see BfwRuntimeException
 */
public class ValidationRuntimeException extends BfwRuntimeException implements
		ValidationMessage {

	// ------------------------------------------------------------ Constructor
	/**
	 * Default Constructor.
	 */
	public ValidationRuntimeException() {
		// No message key or cause; both are left to BfwRuntimeException.
		super();
	}

	/**
	 * Constructor for Exceptions with a Message.
	 * 
	 * @param message
	 *            The Message Key that provides a description of the error that
	 *            occurred.
	 */
	public ValidationRuntimeException(String message) {
		super(message);
	}

	/**
	 * The message is the key; args are the values applied to the message string.
	 */
	public ValidationRuntimeException(String message, Object[] args) {
		super(message, args);
	}

	/**
	 * Constructor for Exceptions with a Message and Cause.
	 * 
	 * @param message
	 *            The Message Key that provides a description of the error that
	 *            occurred.
	 * @param cause
	 *            The Throwable exception that caused this Exception.
	 */
	public ValidationRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Same as the message-and-cause form, plus arguments for the message string.
	 */
	public ValidationRuntimeException(String message, Throwable cause,
			Object[] args) {
		super(message, cause, args);
	}

	/**
	 * Constructor for Exceptions with a Cause.
	 * 
	 * @param cause
	 *            The Throwable exception that caused this Exception.
	 */
	public ValidationRuntimeException(Throwable cause) {
		// Cause only; no message key is given here.
		super(cause);
	}

}
