package com.dratania.bfw.core;

import java.io.Serializable;

/**
 * Holds the message key, its arguments and an optional default message of a Messageable.
 */
public class MessageSupport implements Serializable {

	private static final long serialVersionUID = 1L;

	public String getMessageKey() {
		return _messageKey;
	}

	public void setMessageKey(String messageKey) {
		_messageKey = messageKey;
	}

	public Object[] getArgs() {
		return _args;
	}

	public void setArgs(Object[] args) {
		_args = args;
	}

	/**
	 * Null unless a default message was set.
	 */
	public String getDefaultMessage() {
		return _defaultMessage;
	}

	public void setDefaultMessage(String defaultMessage) {
		_defaultMessage = defaultMessage;
	}

	/**
	 * The default message or, with none, a diagnostic string, e.g. "…BfwRuntimeException
	 * MessageCode: k Args: 1 2  nested exception is: …".
	 */
	public String getDefaultMessage(String className, Throwable cause) {
		if (_defaultMessage != null) {
			return _defaultMessage;
		}
		StringBuffer sb = new StringBuffer(className);

		sb.append(" MessageCode: ").append(_messageKey);
		if (_args != null) {
			sb.append(" Args: ");
			appendArgs(sb);
		}

		if (cause != null) {
			sb.append(" nested exception is: ");
			sb.append(cause);
		}

		return sb.toString();
	}

	/**
	 * Adds the args after the exception's text, each followed by a space.
	 */
	public String withArgs(String text) {
		StringBuffer sb = new StringBuffer(text);
		if (_args != null) {
			sb.append(" args:");
			appendArgs(sb);
		}
		return sb.toString();
	}

	private void appendArgs(StringBuffer sb) {
		for (int i = 0; i < _args.length; i++) {
			sb.append(_args[i]).append(" ");
		}
	}

	private String _messageKey;

	private Object[] _args;

	private String _defaultMessage;
}
