package com.dratania.bfw.core;

import org.springframework.core.NestedCheckedException;

/**
 * The checked twin of BfwRuntimeException: a message key, its args and a cause.
 */
public class BfwException extends NestedCheckedException implements
		Messageable {

	/**
	 * Neither this constructor nor the cause-only one records a message key.
	 */
	public BfwException() {
		super("");
	}

	public BfwException(String messageKey) {
		super(messageKey);
		// Field initializers run after super(...), so _messageSupport already exists here.
		_messageSupport.setMessageKey(messageKey);
	}

	public BfwException(String messageKey, Object[] args) {
		super(messageKey);
		_messageSupport.setMessageKey(messageKey);
		_messageSupport.setArgs(args);
	}

	public BfwException(String messageKey, Throwable cause) {
		super(messageKey, cause);
		_messageSupport.setMessageKey(messageKey);
	}

	public BfwException(String messageKey, Throwable cause, Object[] args) {
		super(messageKey, cause);
		_messageSupport.setMessageKey(messageKey);
		_messageSupport.setArgs(args);
	}

	public BfwException(Throwable cause) {
		super("", cause);
	}

	/**
	 * With no default message, builds a diagnostic string instead, e.g. "…BfwException
	 * MessageCode: k Args: 1 2  nested exception is: …".
	 */
	public String getDefaultMessage() {
		String message = _messageSupport.getDefaultMessage();
		if (message == null) {
			StringBuffer sb = new StringBuffer(getClass().getName());

			sb.append(" MessageCode: ").append(getMessageKey());
			if (_messageSupport.getArgs() != null) {
				sb.append(" Args: ");

				Object[] args = _messageSupport.getArgs();

				for (int i = 0; i < args.length; i++) {
					sb.append(args[i]).append(" ");
				}
			}

			if (getCause() != null) {
				sb.append(" nested exception is: ");
				sb.append(getCause());
			}

			return sb.toString();
		} else {
			return message;
		}
	}

	/**
	 * Adds the args after the parent's text, each followed by a space.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		if (_messageSupport.getArgs() != null) {
			sb.append(" args:");
			Object[] args = _messageSupport.getArgs();
			for (int i = 0; i < args.length; i++) {
				sb.append(args[i]).append(" ");
			}
		}
		return sb.toString();
	}

	private MessageSupport _messageSupport = new MessageSupport();

	public String getMessageKey() {
		return _messageSupport.getMessageKey();
	}

	public Object[] getArgs() {
		return _messageSupport.getArgs();
	}

	public void setArgs(Object[] args) {
		_messageSupport.setArgs(args);
	}
}
