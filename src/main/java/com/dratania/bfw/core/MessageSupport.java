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

	private String _messageKey;

	private Object[] _args;

	private String _defaultMessage;
}
