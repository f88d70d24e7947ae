/*
 * Unchecked error raised when an expression fails to parse or evaluate; each constructor passes
 * its message code, arguments and cause straight to BfwRuntimeException.
 */
package com.dratania.bfw.validation.rule;

import com.dratania.bfw.core.BfwRuntimeException;

/**
 * 表达式异常。
 */
public class ExprException extends BfwRuntimeException {

	public ExprException() {
		super();
	}
	
	public ExprException(String messageCode) {
		super(messageCode);
	}

	public ExprException(String messageCode, Object[] args) {
		super(messageCode, args);
	}

	public ExprException(String messageCode, Throwable cause) {
		super(messageCode, cause);
	}

	public ExprException(String messageCode, Throwable cause, Object[] args) {
		super(messageCode, cause, args);
	}

	public ExprException(Throwable cause) {
		super(cause);
	}

}
